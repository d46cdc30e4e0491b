/*
 * Supplies one view-model part of the activity on each call, chosen by kind and read fresh from
 * the activity rather than cached.
 */
package app.applist.ui;

import kotlin.jvm.functions.Function0;
import me.galriZo.feature.applist.ui.AppListActivity;

public final class ViewModelSource implements Function0 {

    public final int kind;
    public final AppListActivity activity;

    public ViewModelSource(AppListActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the default factory, 1 the store, and any other value the default creation
        // extras.
        switch (this.kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
