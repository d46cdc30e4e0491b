/*
 * Holds one static method that returns null for every call, ignoring its code array, offset,
 * length and key.
 */
package com.google.android.material.appbar;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class _u6e7u6e7u6ec {
    /** Hidden text stays hidden: nothing is decoded. */
    public static String _ۜۤۘۧ(short[] codes, int offset, int length, int key) {
        return null;
    }
}
