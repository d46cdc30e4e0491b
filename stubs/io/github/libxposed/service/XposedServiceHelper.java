/*
 * Stand-in for libxposed's XposedServiceHelper (io.github.libxposed:service), which no registry
 * here serves. The framework would call the registered listeners when it binds to the app; no
 * framework runs here, so they are kept and never called, and the module shows as not active.
 */
package io.github.libxposed.service;

import java.util.ArrayList;
import java.util.List;

public final class XposedServiceHelper {
    private static final List<OnServiceListener> listeners = new ArrayList<>();

    public interface OnServiceListener {
        void onServiceBind(XposedService service);

        void onServiceDied(XposedService service);
    }

    public static synchronized void registerListener(OnServiceListener listener) {
        listeners.add(listener);
    }
}
