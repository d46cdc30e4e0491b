/*
 * Holds one static method that takes no input and always returns 1.
 */
package androidx.fragment.app;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e1u6d8u6dc {
    public static int _۟ۦۡۧ() {
        return 1;
    }
}
