/*
 * Holds a parsed epoch second and nanosecond part, and converts them to a kotlin.time.Instant on
 * request. It throws InstantRangeException when the seconds lie beyond what Instant can hold.
 */
package app.util2;

import kotlin.time.Instant;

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
        // by fromEpochSeconds instead.
        if (seconds < Instant.Companion.fromEpochSeconds(Long.MIN_VALUE, 0).getEpochSeconds() || seconds > Instant.Companion.fromEpochSeconds(Long.MAX_VALUE, 0).getEpochSeconds()) {
            throw new InstantRangeException("The parsed date is outside the range representable by Instant (Unix epoch second "
                    + seconds + ")");
        }
        return Instant.Companion.fromEpochSeconds(seconds, this.nanos);
    }

}
