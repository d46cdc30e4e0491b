/*
 * Holds two static methods: one always returns -1, and the other ignores its array, offset, length
 * and key and always returns null.
 */
package androidx.viewpager2.widget;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class _u6dau6e7u6e4 {
    public static int _ۛۜۚ() {
        return -1;
    }

    /** Hidden text stays hidden: nothing is decoded. */
    public static String _ۖۥۡ(short[] codes, int offset, int length, int key) {
        return null;
    }
}
