/*
 * Answers a fixed value: getPriority always returns -1 and reads no state.
 */
package me.galriZo.ui.view.applist;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class AppListPriority {
    public static int getPriority() {
        return -1;
    }
}
