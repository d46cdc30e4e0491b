/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Stand-in for sardine-android's model: one resource of a multistatus. */
@Root(name = "response", strict = false)
public class Response {
    @Element
    private String href;

    @ElementList(entry = "propstat", inline = true, required = false)
    private List<Propstat> propstat;

    public String getHref() {
        return href;
    }

    public List<Propstat> getPropstat() {
        return propstat != null ? propstat : new ArrayList<>();
    }
}
