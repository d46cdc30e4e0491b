package app.util2;

public final class ParsedInstant implements InstantProvider {

    public final long epochSecond;
    public final int nanos;

    public ParsedInstant(long epochSecond, int nanos) {
        this.epochSecond = epochSecond;
        this.nanos = nanos;
    }

    @Override
    public final Instant toInstant() {
        long seconds = this.epochSecond;
        // Only an out-of-range epochSecond throws. A nanos carry that crosses the limit is clamped
        // by create instead.
        if (seconds < Instant.MIN.seconds || seconds > Instant.MAX.seconds) {
            throw new InstantRangeException("The parsed date is outside the range representable by Instant (Unix epoch second "
                    + seconds + ")");
        }
        return InstantFactory.create(seconds, this.nanos);
    }

}
