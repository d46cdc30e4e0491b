/*
 * Routes one-argument callbacks to a ManagerVBFragment, and the type fixed at construction picks
 * the action: storing a FileMonitorState, switching the busy flag, reloading or navigating. Every
 * branch returns Unit.INSTANCE, as Kotlin's Function1 requires.
 */
package app.dialog.handlers;

import app.config.FileMonitorState;
import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import kotlin.Unit;

public final class FragmentCallback implements Function1 {
    public final int type;
    public final ManagerVBFragment fragment;

    public FragmentCallback(ManagerVBFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.type) {
            case 0:
                FileMonitorState updateMonitorState = (FileMonitorState) p;
                // getClass throws on a null state before it can replace the fragment's
                // monitorState.
                updateMonitorState.getClass();
                fragment.monitorState = updateMonitorState;
                return Unit.INSTANCE;
            case 1:
                // Types 1 and 3 set the busy flag on and off; the callers decide when each runs.
                fragment.setBusy(true);
                return Unit.INSTANCE;
            case 2:
                fragment.reload();
                return Unit.INSTANCE;
            case 3:
                fragment.setBusy(false);
                return Unit.INSTANCE;
            case 4:
                // Types 4 and the default both open the sub-screen whose route p names, so p must
                // be a String for them.
                String act = (String) p;
                fragment.navigate(act);
                return Unit.INSTANCE;
            default:
                String exe = (String) p;
                fragment.navigate(exe);
                return Unit.INSTANCE;
        }
    }
}
