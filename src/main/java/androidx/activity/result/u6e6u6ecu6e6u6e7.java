/*
 * Holds one static method that takes no input and always returns -1.
 */
package androidx.activity.result;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e6u6ecu6e6u6e7 {
    public static int ۦ۬ۢۧ() {
        return -1;
    }
}
