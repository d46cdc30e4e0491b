/*
 * Wraps platform calls in static helpers that share no state: starting a service in the foreground
 * either directly or with refusals caught, building Insets from four edges, and checking whether
 * tracing is enabled.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.graphics.Insets;
import android.os.Trace;

import androidx.work.impl.foreground.SystemForegroundService;

import androidx.work.Logger;

public abstract class ForegroundServiceCompat {
    /** Starts the service in the foreground, ignoring failures when the system refuses it. */
    public static void startForegroundSafely(SystemForegroundService systemForegroundService, int id, Notification notification, int serviceType) {
        try {
            systemForegroundService.startForeground(id, notification, serviceType);
            return;
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger.get();
        } catch (SecurityException e) {
            Logger.get();
        }
    }

    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    /**
     * Unlike startForegroundSafely, any exception from startForeground reaches the caller.
     */
    public static void startForegroundDirect(SystemForegroundService systemForegroundService, int id, Notification notification, int serviceType) {
        systemForegroundService.startForeground(id, notification, serviceType);
    }
}
