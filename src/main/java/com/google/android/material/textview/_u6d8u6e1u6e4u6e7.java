package com.google.android.material.textview;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6d8u6e1u6e4u6e7 {
    public static void _ۧۙۧۧ() {
    }
}
