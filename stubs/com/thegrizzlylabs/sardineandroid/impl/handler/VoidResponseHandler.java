/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.impl.handler;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for sardine-android's: checks the status and drops the body. */
public class VoidResponseHandler extends ValidatingResponseHandler<Void> {
    @Override
    public Void handleResponse(Response response) throws IOException {
        validateResponse(response);
        response.close();
        return null;
    }
}
