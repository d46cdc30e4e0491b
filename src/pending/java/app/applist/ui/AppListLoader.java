package app.applist.ui;

import me.galriZo.databinding.ActivityAppListBinding;
import me.galriZo.feature.applist.ui.AppListActivity;

import refresh.LoadTrigger;

/**
 * Reloads the list with the activity's current sort and filter modes, read at trigger time rather
 * than captured at construction.
 */
public final class AppListLoader implements LoadTrigger {

    public final AppListActivity activity;

    /**
     * The binding argument is accepted but not stored.
     */
    public AppListLoader(ActivityAppListBinding activityAppListBinding, AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    public AppListLoader(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    @Override
    public void trigger() {
        int i = AppListActivity.SORT_KEY;
        activity.getLoader().load(activity.sortMode, activity.filterMode);
    }
}
