/*
 * Holds one static method that always returns -1 and reads no input or state.
 */
package com.bumptech.glide;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6ebu6e2u6eb {
    public static int _ۜۛۚ() {
        return -1;
    }
}
