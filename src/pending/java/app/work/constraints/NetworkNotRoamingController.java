/*
 * Reports id 7 and casts the tracker state to NetworkInfo with no API-level branch; the static
 * block registers its tag once, at class load.
 */
package app.work.constraints;

import app.callbacks.NetworkInfo;

import app.util3.ForegroundServiceTracker;

import trackers.ConstraintTracker;

import workspec.PagingSourceKey;

/**
 * Constraint controller for keys whose network type is 4.
 */
public final class NetworkNotRoamingController
        extends BaseConstraintController {

    static {
        ForegroundServiceTracker.createTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public final int getId() {
        return 7;
    }

    @Override
    public final boolean matchesType(PagingSourceKey pagingSourceKey) {
        return pagingSourceKey.workSource.type == 4;
    }

    @Override
    public final boolean isSatisfied(Object state) {
        NetworkInfo s = (NetworkInfo) state;
        // Example: a connected, unmetered network with notRoaming true gives false; flipping any
        // one of these gives true.
        return(!s.connected || !s.notRoaming || s.metered);
    }

}
