/*
 * An IOException that carries an HTTP status code and reason phrase next to its message.
 */
package net.brimeza;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int code;
    public final String statusMessage;

    public HttpStatusException(String message, int code, String statusMessage) {
        super(message);
        this.code = code;
        this.statusMessage = statusMessage;
    }

    /**
     * For example, the message "Download failed" with code 404 and "Not Found" reads "Download
     * failed (404 Not Found)".
     */
    @Override
    public final String getMessage() {
        StringBuilder b = new StringBuilder();
        return b.append(super.getMessage())
                .append(" (")
                .append(code)
                .append(' ')
                .append(statusMessage)
                .append(')')
                .toString();
    }
}
