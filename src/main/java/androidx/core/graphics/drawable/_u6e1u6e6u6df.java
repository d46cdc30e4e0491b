/*
 * Holds one static method that takes no input and always returns 1.
 */
package androidx.core.graphics.drawable;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e1u6e6u6df {
    public static int _ۡ۫ۚ() {
        return 1;
    }
}
