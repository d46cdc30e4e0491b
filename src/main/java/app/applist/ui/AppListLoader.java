package app.applist.ui;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import me.galriZo.R;
import me.galriZo.databinding.ActivityAppListBinding;
import me.galriZo.feature.applist.ui.AppListActivity;

/**
 * Reloads the list with the activity's current sort and filter modes, read at trigger time rather
 * than captured at construction; as the tabs' strategy, names the two tabs.
 */
public final class AppListLoader implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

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
    public void onRefresh() {
        int i = AppListActivity.DEFAULT_VALUE;
        activity.getViewModel().loadApps(activity.sortMode, activity.reverseSort);
    }

    /**
     * The first tab lists the user apps, the second the system apps.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.app_list_tab_user : R.string.app_list_tab_system);
    }
}
