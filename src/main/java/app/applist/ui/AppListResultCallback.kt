/*
 * Acts as a single callback for AppListActivity, and the index fixed at construction picks what
 * the argument means. Index 0 treats it as the chosen app: the name and package are returned as
 * the activity result and the activity finishes. Index 1 saves the activity's pending sort
 * settings to prefs and reloads. Every other index restores those settings from prefs.
 */
package app.applist.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.pkg.PackageUtils
import app.config.AppListItem
import me.galriZo.feature.applist.ui.AppListActivity

class AppListResultCallback(
    private val activity: AppListActivity,
    private val index: Int,
) : (Any?) -> Unit {

    /**
     * The casts are unchecked against the index. A null argument passes through, but an object of
     * the wrong type throws ClassCastException.
     */
    override fun invoke(args: Any?): Unit = when (index) {
        0 -> onAppSelected(args as AppListItem?) // 确认应用
        1 -> onSortConfirmed(args as DialogInterface?) // 确认排序
        else -> onSortCancelled(args as DialogInterface?) // 取消排序
    }

    private fun onAppSelected(item: AppListItem?) {
        // With a null item nothing happens, and the activity stays open.
        item?.let {
            var appName = it.label
            val packageName = it.packageName
            // An empty label falls back to a lookup by package name.
            if (appName.isEmpty()) {
                appName = PackageUtils.getAppLabel(packageName)
            }

            // In assist mode only the name and package are returned. Otherwise versionName is
            // added too.
            if (activity.isFromAssist) {
                // 选择应用模式
                val intent = Intent()
                intent.putExtra("appName", appName)
                intent.putExtra("packageName", packageName)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            else {
                // 打开应用模式
                val intent = Intent()
                intent.putExtra("appName", appName)
                intent.putExtra("packageName", packageName)
                intent.putExtra("versionName", it.versionName)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity.finish()
        }
    }

    private fun onSortConfirmed(dialog: DialogInterface?) {
        // Prefs are written before the reload, so a later cancel restores to these newly confirmed
        // values.
        activity.prefs.sortMode = activity.sortMode
        activity.prefs.reverseSort = activity.reverseSort
        activity.viewModel.loadApps(activity.sortMode, activity.reverseSort)
        activity.binding.swipeRefresh.isRefreshing = true
    }

    private fun onSortCancelled(dialog: DialogInterface?) {
        // Discards the pending changes made in the dialog by reading back the last confirmed
        // values. The dialog argument is not used.
        activity.reverseSort = activity.prefs.reverseSort
        activity.sortMode = activity.prefs.sortMode
    }

}
