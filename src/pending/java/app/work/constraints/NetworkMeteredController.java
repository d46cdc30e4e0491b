/*
 * Reports id 7 and casts the tracker state to NetworkInfo, which the inherited isMet reads only
 * for matching keys; the static block registers its tag once, at class load.
 */
package app.work.constraints;

import android.os.Build;

import app.callbacks.NetworkInfo;

import app.util3.ForegroundServiceTracker;

import trackers.ConstraintTracker;

import workspec.PagingSourceKey;

/**
 * Constraint controller for keys whose network type is 5.
 */
public final class NetworkMeteredController
        extends BaseConstraintController {

    static {
        ForegroundServiceTracker.createTag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public final int getId() {
        return 7;
    }

    @Override
    public final boolean matchesType(PagingSourceKey pagingSourceKey) {
        return pagingSourceKey.workSource.type == 5;
    }

    @Override
    public final boolean isSatisfied(Object state) {
        NetworkInfo s = (NetworkInfo) state;

        // Below API 26 (O), roaming is ignored: a connected, unmetered, roaming network gives
        // false here but true from O on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ForegroundServiceTracker.instance();
            return(!s.connected || s.metered);
        }
        return(!s.connected || s.roaming || s.metered);
    }
}
