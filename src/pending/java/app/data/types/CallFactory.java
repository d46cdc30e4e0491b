/*
 * Maps an HttpRequest to the Response it yields through one execute call.
 */
package app.data.types;

import app.net.HttpRequest;

public interface CallFactory {
    Response execute(HttpRequest request);
}
