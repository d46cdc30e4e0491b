/*
 * An unchecked Error subtype that carries a message, a cause or both, so throwing it needs no
 * throws clause.
 */
package editor.error;

public final class EditorError extends Error {
    public EditorError(String message) {
        super(message);
    }

    public EditorError(String message, Throwable cause) {
        super(message, cause);
    }

    public EditorError(Throwable cause) {
        super(cause);
    }

}
