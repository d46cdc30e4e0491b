package com.lzf.easyfloat;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6d8u6e2u6d8 {
    public static int _۬ۜ۫() {
        return 1;
    }
}
