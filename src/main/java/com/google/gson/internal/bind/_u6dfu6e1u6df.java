package com.google.gson.internal.bind;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dfu6e1u6df {
    public static int _ۧ۠۟() {
        return -1;
    }
}
