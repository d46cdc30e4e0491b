/*
 * Holds one static void method whose empty body does nothing.
 */
package androidx.appcompat.app;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e1u6dau6e7 {
    public static void _ۤۜۦ() {
    }
}
