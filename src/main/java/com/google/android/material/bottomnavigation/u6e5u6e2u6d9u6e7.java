/*
 * Holds one static method that returns the constant 1 every time, with no arguments or state.
 */
package com.google.android.material.bottomnavigation;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e5u6e2u6d9u6e7 {
    public static int _ۙۥۧۧ() {
        return 1;
    }
}
