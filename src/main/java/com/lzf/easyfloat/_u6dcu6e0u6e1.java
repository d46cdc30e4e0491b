package com.lzf.easyfloat;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class _u6dcu6e0u6e1 {
    public static int _ۧۙۧ() {
        return 1;
    }
}
