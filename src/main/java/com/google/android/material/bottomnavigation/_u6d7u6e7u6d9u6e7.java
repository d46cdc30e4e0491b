/*
 * Holds two static methods: one returns null whatever codes, offset, length and key it gets, and
 * the other does nothing.
 */
package com.google.android.material.bottomnavigation;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class _u6d7u6e7u6d9u6e7 {
    /** Hidden text stays hidden: nothing is decoded. */
    public static String ۥۦ۟(short[] codes, int offset, int length, int key) {
        return null;
    }

    public static void ۦ۬ۜ() {
    }
}
