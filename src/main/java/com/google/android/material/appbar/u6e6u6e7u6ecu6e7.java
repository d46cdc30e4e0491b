/*
 * Holds one static method that returns the constant -1 whenever it is called.
 */
package com.google.android.material.appbar;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class u6e6u6e7u6ecu6e7 {
    public static int _ۧۢۙۧ() {
        return -1;
    }
}
