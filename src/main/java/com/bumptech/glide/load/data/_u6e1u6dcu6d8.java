/*
 * Holds one static method that takes no arguments and does nothing when called.
 */
package com.bumptech.glide.load.data;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6e1u6dcu6d8 {
    public static void _ۜۙ۫ۧ() {
    }
}
