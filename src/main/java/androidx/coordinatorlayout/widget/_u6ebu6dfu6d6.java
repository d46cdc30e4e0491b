/*
 * Holds one static method that takes no input and always returns -1.
 */
package androidx.coordinatorlayout.widget;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6ebu6dfu6d6 {
    public static int ۦۨۦ() {
        return -1;
    }
}
