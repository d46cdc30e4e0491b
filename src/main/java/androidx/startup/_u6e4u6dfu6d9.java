/*
 * Holds one static method that takes no input and always returns 1.
 */
package androidx.startup;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e4u6dfu6d9 {
    public static int _ۢ۬۬() {
        return 1;
    }
}
