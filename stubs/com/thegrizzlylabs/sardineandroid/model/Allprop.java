/* Part of the sardine-android stand-in (com.github.thegrizzlylabs:sardine-android, not served here; see impl.OkHttpSardine). */
package com.thegrizzlylabs.sardineandroid.model;

import org.simpleframework.xml.Root;

/** Stand-in for sardine-android's model: asks for all properties. */
@Root(name = "allprop")
public class Allprop {
}
