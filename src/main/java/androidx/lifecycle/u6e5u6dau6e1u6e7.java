/*
 * Holds one static method that takes no input and always returns -1.
 */
package androidx.lifecycle;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e5u6dau6e1u6e7 {
    public static int _۬ۦ۠() {
        return -1;
    }
}
