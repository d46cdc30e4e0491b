/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.impl.handler;

import net.brimeza.HttpStatusException;

import okhttp3.Response;

/** Stand-in for sardine-android's: a status outside 2xx fails the request. */
public abstract class ValidatingResponseHandler<T> implements ResponseHandler<T> {
    protected void validateResponse(Response response) throws HttpStatusException {
        if (!response.isSuccessful()) {
            response.close();
            // Throws the app's HttpStatusException, where sardine-android throws its
            // SardineException.
            throw new HttpStatusException("Error contacting " + response.request().url(), response.code(), response.message());
        }
    }
}
