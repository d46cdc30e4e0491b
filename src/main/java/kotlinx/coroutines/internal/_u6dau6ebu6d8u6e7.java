package kotlinx.coroutines.internal;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dau6ebu6d8u6e7 {
    public static void _ۧ۬ۘۧ() {
    }
}
