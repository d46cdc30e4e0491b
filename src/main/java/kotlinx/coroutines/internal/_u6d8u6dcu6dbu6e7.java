package kotlinx.coroutines.internal;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6d8u6dcu6dbu6e7 {
    public static int _ۜ۠ۘۧ() {
        return -1;
    }
}
