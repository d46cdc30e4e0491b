/*
 * Holds one static method that always returns -1 and reads no input or state.
 */
package com.google.android.material.behavior;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e6u6d9u6e4 {
    public static int _۠۟ۙ() {
        return -1;
    }
}
