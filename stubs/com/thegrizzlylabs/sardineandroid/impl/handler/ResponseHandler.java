/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.impl.handler;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for sardine-android's: turns a WebDAV response into a result. */
public interface ResponseHandler<T> {
    T handleResponse(Response response) throws IOException;
}
