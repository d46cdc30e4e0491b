/*
 * Holds one static method that returns the constant -1 whenever it is called.
 */
package com.bumptech.glide.load;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6ebu6d8u6d7 {
    public static int _ۨۗۤۧ() {
        return -1;
    }
}
