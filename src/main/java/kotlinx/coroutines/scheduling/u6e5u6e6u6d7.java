package kotlinx.coroutines.scheduling;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e5u6e6u6d7 {
    public static int _ۛ۫۬ۧ() {
        return -1;
    }
}
