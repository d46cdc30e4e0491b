/*
 * Serves as a search box's query listener. For kind 16 it writes each text change into the held
 * AppListActivity's view model. It then reloads the app list with that activity's current sort
 * mode and direction.
 */
package app.wrapper

import androidx.appcompat.widget.SearchView
import me.galriZo.feature.applist.ui.AppListActivity

/**
 * Callbacks over one held value, picked by kind. 16: the app picker's search box; each change of
 * the text is kept as the search and the lists reload with it.
 */
class MultiTypeHolder(private val kind: Int, @JvmField val value: Any?) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        // Any other kind changes nothing but still reports the change as handled.
        when (kind) {
            16 -> {
                val activity = value as AppListActivity
                activity.viewModel.searchQuery.value = newText
                activity.viewModel.loadApps(activity.sortMode, activity.reverseSort)
            }
        }
        return true
    }
}
