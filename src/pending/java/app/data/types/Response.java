/*
 * Holds the result of one HTTP exchange: status code and message, headers, body, protocol,
 * handshake, send and receive times, and links to related network, cache and prior responses.
 * Every field is final and is set only by the constructor. To change one, newBuilder copies every
 * field into a ResponseBuilder from which a changed response can be made. close passes through to
 * the body, and a response without a body goes to Assertions.fail instead.
 */
package app.data.types;

import java.io.Closeable;

import app.common.Assertions;

public final class Response implements Closeable {
    public final int code;
    public final ResponseBody body;
    public final Response cacheResponse;
    public final Exchange exchange;
    public final Handshake handshake;
    public final NameValuePairs headers;
    public final String message;
    public final Response networkResponse;
    public final Response priorResponse;
    public final Protocol protocol;
    public final Request request;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;

    public Response(Request request, Protocol protocol, String message, int code, Handshake handshake, NameValuePairs headers, ResponseBody responseBody, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = responseBody;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ResponseBody responseBody = this.body;
        // A null body means there is nothing to release, so only responses that carry a body
        // should be closed.
        if (responseBody == null) {
            Assertions.fail("response is not eligible for a body and must not be closed");
        } else {
            responseBody.close();
        }
    }

    public final String toString() {
        // This reads request.url, so toString throws NullPointerException if the response was
        // built with a null request.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + "}";
    }

    public final ResponseBuilder newBuilder() {
        ResponseBuilder responseBuilder = new ResponseBuilder(0);
        responseBuilder.request = this.request;
        responseBuilder.protocol = this.protocol;
        responseBuilder.code = this.code;
        responseBuilder.message = this.message;
        responseBuilder.handshake = this.handshake;
        // Headers go in as a builder rather than the headers object itself, and this line throws
        // if headers is null.
        responseBuilder.headers = this.headers.newBuilder();
        // The builder holds the same body instance as this response, not a new one.
        responseBuilder.body = this.body;
        responseBuilder.networkResponse = this.networkResponse;
        responseBuilder.cacheResponse = this.cacheResponse;
        responseBuilder.priorResponse = this.priorResponse;
        responseBuilder.sentRequestAtMillis = this.sentRequestAtMillis;
        responseBuilder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        responseBuilder.exchange = this.exchange;
        return responseBuilder;
    }
}
