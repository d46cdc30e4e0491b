/*
 * Stand-in for sardine-android (com.github.thegrizzlylabs:sardine-android), the WebDAV client,
 * which no registry here serves. It keeps the members the app calls and does the real requests
 * over okhttp: PROPFIND (list), PUT, MKCOL and GET.
 */
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.impl.handler.ResourcesResponseHandler;
import com.thegrizzlylabs.sardineandroid.impl.handler.ResponseHandler;
import com.thegrizzlylabs.sardineandroid.impl.handler.VoidResponseHandler;
import com.thegrizzlylabs.sardineandroid.model.Propfind;

import net.brimeza.BasicAuthenticator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simpleframework.xml.core.Persister;

/**
 * Stand-in for sardine-android's WebDAV client (not served by any registry): the members the app
 * calls, doing real WebDAV requests over okhttp.
 */
public class OkHttpSardine {
    private OkHttpClient client;

    public OkHttpSardine() {
        this.client = new OkHttpClient();
    }

    /** Answers the server's Basic challenges with these credentials. */
    public void setCredentials(String username, String password) {
        this.client = client.newBuilder().authenticator(new BasicAuthenticator(username, password)).build();
    }

    /** PROPFIND with depth 1: the resource at url and its children. */
    public List<DavResource> list(String url, Propfind body) throws IOException {
        StringWriter xml = new StringWriter();
        try {
            new Persister().write(body, xml);
        } catch (Exception e) {
            throw new IOException(e);
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Depth", "1")
                .method("PROPFIND", RequestBody.create(xml.toString(), MediaType.get("text/xml; charset=utf-8")))
                .build();
        return execute(request, new ResourcesResponseHandler());
    }

    public void put(String url, byte[] data) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(data, MediaType.get("application/octet-stream")))
                .build();
        execute(request, new VoidResponseHandler());
    }

    /** MKCOL: creates the collection at url. */
    public void createDirectory(String url) throws IOException {
        execute(new Request.Builder().url(url).method("MKCOL", null).build(), new VoidResponseHandler());
    }

    public <T> T execute(Request request, ResponseHandler<T> handler) throws IOException {
        Response response = client.newCall(request).execute();
        return handler.handleResponse(response);
    }
}
