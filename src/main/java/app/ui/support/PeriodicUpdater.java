package app.ui.support;

import me.galriZo.core.base.BaseActivity;

/**
 * Stops once {@code dismissFloat} is true; otherwise reads new log entries,
 * updates the data and runs again after 500 ms.
 */
public final class PeriodicUpdater implements Runnable {
    public final BaseActivity activity;

    public PeriodicUpdater(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checked before each run, so setting dismissFloat ends the polling loop after one more
        // post at most.
        if (activity.dismissFloat) {
            return;
        }
        activity.readFileLogInsert();
        activity.updateData();
        // Reposts itself every 500 ms on the activity's handler until dismissed.
        activity.handler.postDelayed(this, 500L);
    }
}
