package com.google.android.material.theme;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e2u6d8u6ecu6e7 {
    public static int _ۧۨۛۧ() {
        return -1;
    }
}
