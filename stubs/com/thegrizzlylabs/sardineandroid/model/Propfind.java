/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/** Stand-in for sardine-android's model: a PROPFIND request body. */
@Root(name = "propfind")
@Namespace(prefix = "d", reference = "DAV:")
public class Propfind {
    @Element(required = false)
    @Namespace(prefix = "d", reference = "DAV:")
    private Allprop allprop;

    public void setAllprop(Allprop allprop) {
        this.allprop = allprop;
    }
}
