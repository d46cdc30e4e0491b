/*
 * Holds one static method that always returns 1 and reads no input or any state.
 */
package com.google.android.material.bottomnavigation;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dcu6dbu6d6 {
    public static int ۦۢۧ() {
        return 1;
    }
}
