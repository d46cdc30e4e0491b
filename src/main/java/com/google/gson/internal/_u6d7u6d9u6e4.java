package com.google.gson.internal;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6d7u6d9u6e4 {
    public static void _۫ۜۖ() {
    }
}
