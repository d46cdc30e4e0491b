/*
 * Holds one static void method whose empty body does nothing.
 */
package androidx.emoji2.text;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dbu6e5u6df {
    public static void _ۙ۠ۙۧ() {
    }
}
