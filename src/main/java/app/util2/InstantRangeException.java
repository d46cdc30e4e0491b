/*
 * An IllegalArgumentException subtype that ParsedInstant throws when a parsed time lies outside
 * what Instant can hold.
 */
package app.util2;

public final class InstantRangeException extends IllegalArgumentException {

    public InstantRangeException(String message) {
        super(message);
    }

    public InstantRangeException(String message, Throwable cause) {
        super(message, cause);
    }

}
