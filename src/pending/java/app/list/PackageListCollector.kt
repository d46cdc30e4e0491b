package app.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Both loads run in parallel on IO, and both are awaited before either list is published.
 */
suspend fun AppListViewModel.collectPackageLists(userId: Int, collapse: Boolean) {
    coroutineScope {
        val systemTask = async(Dispatchers.IO) { loadSystemPackages(userId, collapse) }
        val installedTask = async(Dispatchers.IO) { loadInstalledPackages(userId, collapse) }
        val systemList = systemTask.await()
        val installedList = installedTask.await()
        systemApps.value = systemList
        installedApps.value = installedList
        // Throws if searchText holds null; the text is read once, so later edits do not reach this
        // search.
        val text = searchText.value!!
        viewModelScope.launch { applySearch(text) }
        // Only a non-zero userId loads the second pair of lists
        if (userId == 0) return@coroutineScope
        // These results replace the lists just published and the search launched above.
        val userSystemTask = async(Dispatchers.IO) { loadUserSystemPackages(userId) }
        val userInstalledTask = async(Dispatchers.IO) { loadUserInstalledPackages(userId) }
        val userSystemList = userSystemTask.await()
        val userInstalledList = userInstalledTask.await()
        systemApps.value = userSystemList
        installedApps.value = userInstalledList
    }
}
