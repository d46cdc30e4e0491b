/*
 * Holds one static void method whose empty body does nothing.
 */
package androidx.appcompat.widget;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e4u6e1u6df {
    public static void _ۧ۬ۥ() {
    }
}
