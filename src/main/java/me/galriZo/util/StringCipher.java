/*
 * Turns a state string into a number with String.hashCode, so equal strings always give the same
 * number; a null state throws.
 */
package me.galriZo.util;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: the number
 * of a state string, which (XORed with each loop's constant) is the label of the case to run next.
 */
public final class StringCipher {
    public static int stateOf(String state) {
        return state.hashCode();
    }
}
