package app.list

import androidx.lifecycle.viewModelScope
import app.config.AppListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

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
        userApps.value = installedList
        // Throws if searchQuery holds null; the text is read once, so later edits do not reach this
        // search.
        val text = searchQuery.value!!
        viewModelScope.launch { applySearch(text) }
    }
}

/**
 * Narrows both published lists to the apps whose package name or label holds [text].
 */
@Suppress("UNCHECKED_CAST")
suspend fun AppListViewModel.applySearch(text: String) {
    userApps.value = withContext(
        Dispatchers.Default,
        AppSearchFilter(this, text, null, 0) as suspend CoroutineScope.() -> List<AppListItem>?
    )
    systemApps.value = withContext(
        Dispatchers.Default,
        AppSearchFilter(this, text, null, 1) as suspend CoroutineScope.() -> List<AppListItem>?
    )
}

/**
 * The coroutine [AppListViewModel.loadApps] launches; the launch hands it no continuation.
 */
class PackageListCollector(
    private val viewModel: AppListViewModel,
    private val userId: Int,
    private val collapse: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectPackageLists(userId, collapse)
}
