/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.impl.handler;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import net.brimeza.HttpStatusException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

/**
 * Stand-in for sardine-android's: reads a PROPFIND multistatus into resources. The steps are those
 * of the multistatus case of app.database.DatabaseProvider (handleResponse).
 */
public class ResourcesResponseHandler extends ValidatingResponseHandler<List<DavResource>> {
    @Override
    public List<DavResource> handleResponse(Response response) throws IOException {
        validateResponse(response);
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body raises the app's HttpStatusException here, not the SardineException
            // that sardine-android throws.
            throw new HttpStatusException("No entity found in response", response.code(), response.message());
        }
        Multistatus multistatus;
        try (InputStream stream = body.byteStream()) {
            multistatus = new Persister().read(Multistatus.class, stream);
        } catch (Exception e) {
            throw new IOException("Not a valid DAV response", e);
        }
        List<com.thegrizzlylabs.sardineandroid.model.Response> responses = multistatus.getResponse();
        List<DavResource> resources = new ArrayList<>(responses.size());
        for (com.thegrizzlylabs.sardineandroid.model.Response davResponse : responses) {
            try {
                resources.add(new DavResource(davResponse));
            } catch (URISyntaxException e) {
                // Resources with an invalid URI are skipped
            }
        }
        return resources;
    }
}
