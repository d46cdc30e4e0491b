/*
 * Holds one static method that takes no input and always returns 1.
 */
package androidx.constraintlayout.widget;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e7u6dau6e1u6e7 {
    public static int _ۢۥۙۧ() {
        return 1;
    }
}
