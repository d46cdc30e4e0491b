/*
 * Holds one static method that takes no input and always returns -1.
 */
package androidx.core.app;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dbu6dfu6e2 {
    public static int ۦۗۛ() {
        return -1;
    }
}
