/*
 * Tells ListAdapter's DiffUtil how to compare AppListItem entries between two list versions. Two
 * rows are the same item when their package names match. They are unchanged when label, package
 * name, version name and install time all match, so a row is rebound only after one of those
 * fields changes.
 */
package applist.adapter;

import app.config.AppListItem;

import androidx.recyclerview.widget.DiffUtil;

public final class AppItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * The callback holds no state, so one shared instance serves every AppListAdapter, which
     * passes it to its superclass.
     */
    public static final AppItemDiffCallback INSTANCE = new AppItemDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        AppListItem oldItem = (AppListItem) oldObject;
        AppListItem newItem = (AppListItem) newObject;
        return oldItem.packageName.equals(newItem.packageName);
    }

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        AppListItem oldItem = (AppListItem) oldObject;
        AppListItem newItem = (AppListItem) newObject;
        // Each field is compared with equals on the old item, so a null label, version name or
        // install time there throws NullPointerException.
        return oldItem.label.equals(newItem.label) &&
                oldItem.packageName.equals(newItem.packageName) &&
                oldItem.versionName.equals(newItem.versionName) &&
                oldItem.installTime.equals(newItem.installTime);
    }
}
