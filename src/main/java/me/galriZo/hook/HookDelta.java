package me.galriZo.hook;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class HookDelta {
    public static int getDelta() {
        return -1;
    }
}
