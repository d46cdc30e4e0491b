/*
 * IllegalStateException subtype carrying an integer code for callers to inspect.
 */
package app.fileio;

public final class InvalidPickStateException extends IllegalStateException {
    public final int code;

    public InvalidPickStateException(int code) {
        this.code = code;
    }
}
