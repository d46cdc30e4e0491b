package com.google.android.material.transformation;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class u6e5u6dau6d9 {
    public static int _۠ۘ() {
        return 1;
    }

    /** Hidden text stays hidden: nothing is decoded. */
    public static String ۥۦۘ(short[] codes, int offset, int length, int key) {
        return null;
    }
}
