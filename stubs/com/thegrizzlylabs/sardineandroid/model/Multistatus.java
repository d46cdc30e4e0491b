/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/** Stand-in for sardine-android's model: a WebDAV multistatus answer. */
@Root(name = "multistatus", strict = false)
@Namespace(prefix = "d", reference = "DAV:")
public class Multistatus {
    @ElementList(entry = "response", inline = true, required = false)
    private List<Response> response;

    public List<Response> getResponse() {
        return response != null ? response : new ArrayList<>();
    }
}
