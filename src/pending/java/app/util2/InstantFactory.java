/*
 * Builds an Instant from seconds plus a nanosecond adjustment. It normalizes the nanos into 0 to
 * 999999999 and saturates to Instant.MIN or Instant.MAX instead of throwing.
 */
package app.util2;

public final class InstantFactory {

    // Moves whole seconds out of the nanos (floor division) and clamps the result to the supported range.
    public static Instant create(long epochSecond, int nanos) {
        long nanoValue = nanos;
        long secondsFromNanos = nanoValue / 1000000000L;
        // Division truncates toward zero, so a negative nanos with a remainder steps back one more
        // second: nanos -1 first gives 0, then -1.
        if (((nanoValue ^ 1000000000L) < 0L) && (secondsFromNanos * 1000000000L) != nanoValue) {
            secondsFromNanos += -1L;
        }
        long seconds = epochSecond + secondsFromNanos;
        // Two same-signed values whose sum changes sign have overflowed.
        if (((epochSecond ^ seconds) < 0L) && ((secondsFromNanos ^ epochSecond) >= 0L)) {
            return (epochSecond > 0L) ? Instant.MAX : Instant.MIN;
        } else if (seconds < -31557014167219200L) {
            return Instant.MIN;
        } else {
            if (seconds > 31556889864403199L) {
                return Instant.MAX;
            } else {
                long nanoRemainder = nanoValue % 1000000000L;
                // Adds 1000000000 only to a negative remainder, so nanos -1 ends as 999999999
                // within the previous second.
                return new Instant(seconds, (int) (nanoRemainder + (((nanoRemainder ^ 1000000000L) & (-nanoRemainder | nanoRemainder)) >> 63 & 1000000000L)));
            }
        }
    }

}
