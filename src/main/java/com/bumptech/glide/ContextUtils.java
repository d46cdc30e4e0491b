/*
 * Gets the process's current Application by calling ActivityThread.currentApplication through
 * reflection, so no Context needs passing in. Any reflection failure is rethrown as an
 * IllegalStateException wrapping the cause.
 */
package com.bumptech.glide;

import android.app.Application;

/**
 * The app's way to its Application from code that is given no context: the process's current
 * application, as ActivityThread keeps it.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Application appContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
