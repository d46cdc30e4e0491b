/*
 * Turns the checked radio button into the activity's numeric sort mode and only stores it; a later
 * reload reads it from the activity.
 */
package app.applist.ui;

import android.widget.RadioGroup;

import me.galriZo.R;
import me.galriZo.feature.applist.ui.AppListActivity;

public final class SortModeListener implements RadioGroup.OnCheckedChangeListener {
    public final AppListActivity activity;

    public SortModeListener(AppListActivity appListActivity) {
        activity = appListActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = AppListActivity.DEFAULT_VALUE;
        // Mapping: app_name 0, package_name 1, installed_time 2, and any other id falls to 3.
        activity.sortMode = i == R.id.app_name ? 0 : i == R.id.package_name ? 1 : i == R.id.installed_time ? 2 : 3;
    }
}
