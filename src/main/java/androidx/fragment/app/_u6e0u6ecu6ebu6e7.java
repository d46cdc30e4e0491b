/*
 * Holds one static void method whose empty body does nothing.
 */
package androidx.fragment.app;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e0u6ecu6ebu6e7 {
    public static void _ۡ۟ۙ() {
    }
}
