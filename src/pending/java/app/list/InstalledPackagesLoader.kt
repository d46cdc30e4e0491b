package app.list

import app.bridge.RecordMarkUpdate
import app.database.QueryRunner
import app.pkg.PackageUtils
import tc.RecordViewModel

/**
 * Sorting uses the comparator built for this userId; collapse reverses the sorted order rather
 * than changing the comparator.
 */
suspend fun AppListViewModel.loadInstalledPackages(userId: Int, collapse: Boolean): List<AppItem> {
    val installed = PackageUtils.installedPackages()
    val sorted = installed.map { toAppItem(it, userId) }.sortedWith(AppSortComparator(userId))
    if (collapse) return sorted.reversed()
    return sorted
}

/**
 * Same steps as the installed list, applied to the system packages, so both lists share one
 * ordering rule.
 */
suspend fun AppListViewModel.loadSystemPackages(userId: Int, collapse: Boolean): List<AppItem> {
    val systemPkgs = PackageUtils.systemPackages()
    val sorted = systemPkgs.map { toAppItem(it, userId) }.sortedWith(AppSortComparator(userId))
    if (collapse) return sorted.reversed()
    return sorted
}

/**
 * The two boolean flags are positional; swapping them would make the update run read-only or
 * outside a transaction.
 */
suspend fun RecordViewModel.updateRecordMarks(userId: Int, value: Boolean) {
    // Writable transaction: isReadOnly = false, inTransaction = true
    QueryRunner.runUpdate(actionRegistry.actions, false, true, RecordMarkUpdate(userId, value))
}
