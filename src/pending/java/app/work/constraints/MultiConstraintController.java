/*
 * The kind fixed at construction selects one of five behaviours: the value getId returns, the key
 * flag or work source type that matchesType tests, and how isSatisfied reads the tracker state.
 * Kinds 0 and 1, and any other value, negate a Boolean state, so a null state throws on unboxing;
 * kinds 2 and 3 read a NetworkInfo.
 */
package app.work.constraints;

import android.os.Build;

import app.callbacks.NetworkInfo;

import trackers.ConstraintTracker;

import workspec.PagingSourceKey;

public final class MultiConstraintController extends BaseConstraintController
{

    public final int kind;
    public MultiConstraintController(ConstraintTracker tracker,int kind) {
        super(tracker);
        this.kind = kind;
    }
    @Override
    public final int getId() {
        // Kinds 2 and 3 share id 7; any kind outside 0–3 gets 9.
        switch(kind) {
            case 0 : return 6;
            case 1 : return 5;
            case 2 : return 7;
            case 3 : return 7;
            default : return 9;
        }
    }
    @Override
    public final boolean matchesType(PagingSourceKey pagingSourceKey) {
        switch(kind) {
            case 0 : return pagingSourceKey.workSource.needsCharging;
            case 1 : return pagingSourceKey.workSource.needsBattery;
            case 2 : return pagingSourceKey.workSource.type == 2;
            // Type 6 also matches, but only on API 30 (R) and later.
            case 3 : return pagingSourceKey.workSource.type == 3
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    pagingSourceKey.workSource.type == 6);
            default : return pagingSourceKey.workSource.needsStorage;
        }
    }
    @Override
    public final boolean isSatisfied(Object state) {
        switch(kind) {
            case 0 : return !(Boolean) state;
            case 1 : return !(Boolean) state;
            case 2 : {
                final NetworkInfo s = (NetworkInfo)state;
                // From API 26 (O), an unvalidated network also yields true.
                return(s.metered || !s.connected || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !s.validated));
            }
            case 3 : {
                NetworkInfo s = (NetworkInfo) state;
                return(!s.connected  || ( s.roaming || s.metered ) );
            }
            default : return !(Boolean) state;
        }
    }
}
