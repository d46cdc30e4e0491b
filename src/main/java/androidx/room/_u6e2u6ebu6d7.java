/*
 * Holds one static method that takes no input and always returns 1.
 */
package androidx.room;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e2u6ebu6d7 {
    public static int _ۨۗۦ() {
        return 1;
    }
}
