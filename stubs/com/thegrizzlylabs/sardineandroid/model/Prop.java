/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Stand-in for sardine-android's model: the properties the app reads (size, last change). */
@Root(name = "prop", strict = false)
public class Prop {
    @Element(required = false)
    private String getcontentlength;

    @Element(required = false)
    private String getlastmodified;

    public String getGetcontentlength() {
        return getcontentlength;
    }

    public String getGetlastmodified() {
        return getlastmodified;
    }
}
