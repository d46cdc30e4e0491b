/*
 * Holds one static method that takes no input and always returns 1.
 */
package androidx.media;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e8u6d8u6eb {
    public static int _ۤۢۜ() {
        return 1;
    }
}
