/*
 * Holds two static methods: a void one with an empty body, and one that ignores its four arguments
 * and always returns null.
 */
package androidx.emoji2.text;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class _u6d6u6dfu6df {
    public static void _ۖ۟ۜ() {
    }

    /** Hidden text stays hidden: nothing is decoded. */
    public static String _ۤۥ۫(short[] codes, int offset, int length, int key) {
        return null;
    }
}
