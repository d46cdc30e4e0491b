/*
 * Builds a user's two app lists: each loader runs LoadAppsTask in a coroutine scope, sorts with
 * AppSortComparator, and reverses when collapse is set; updateRecordMarks sets marks through
 * recordDao.
 */
package app.list

import app.config.AppListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import tc.RecordViewModel

@Suppress("UNCHECKED_CAST")
suspend fun AppListViewModel.loadInstalledPackages(userId: Int, collapse: Boolean): List<AppListItem> {
    // The task's last argument, 0 here and 1 in loadSystemPackages, picks which list it loads.
    val installed = coroutineScope(LoadAppsTask(this, userId, null, 0) as suspend CoroutineScope.() -> List<AppListItem>)
    val sorted = installed.sortedWith(AppSortComparator(userId))
    // Collapse flips the sorted order: A, B, C comes back as C, B, A.
    if (collapse) return sorted.reversed()
    return sorted
}

@Suppress("UNCHECKED_CAST")
suspend fun AppListViewModel.loadSystemPackages(userId: Int, collapse: Boolean): List<AppListItem> {
    val systemPkgs = coroutineScope(LoadAppsTask(this, userId, null, 1) as suspend CoroutineScope.() -> List<AppListItem>)
    val sorted = systemPkgs.sortedWith(AppSortComparator(userId))
    if (collapse) return sorted.reversed()
    return sorted
}

suspend fun RecordViewModel.updateRecordMarks(userId: Int, value: Boolean) {
    // Writable transaction: isReadOnly = false, inTransaction = true
    recordDao.setMark(userId, value)
}
