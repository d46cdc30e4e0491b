/*
 * getWait has an empty body, so calling it does nothing and changes no state.
 */
package me.galriZo.util;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class WaitState {
    public static void getWait() {
    }
}
