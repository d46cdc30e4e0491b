/*
 * Holds one static method that always returns -1, taking no arguments and reading no state.
 */
package com.bumptech.glide.load;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e8u6e6u6e8 {
    public static int _ۧۨۢۧ() {
        return -1;
    }
}
