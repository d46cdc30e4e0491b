/*
 * Answers a fixed value: getTotal always returns -1 and reads no state.
 */
package me.galriZo.provider;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class ProviderTotal {
    public static int getTotal() {
        return -1;
    }
}
