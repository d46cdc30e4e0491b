/*
 * Holds one static method that takes no arguments, returns nothing and has no effect.
 */
package com.google.android.material.datepicker;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dau6d7u6e6u6e7 {
    public static void _ۜۚۥ() {
    }
}
