/*
 * Holds one static void method whose empty body does nothing.
 */
package androidx.lifecycle;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e6u6e4u6d8u6e7 {
    public static void _ۚۙۢۧ() {
    }
}
