package com.google.gson;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dcu6d9u6e0 {
    public static void _ۚۛۢ() {
    }
}
