/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Stand-in for sardine-android's model: properties with their status. */
@Root(name = "propstat", strict = false)
public class Propstat {
    @Element(required = false)
    private Prop prop;

    @Element(required = false)
    private String status;

    public Prop getProp() {
        return prop;
    }

    public String getStatus() {
        return status;
    }
}
