package app.dialog.handlers

import clicks.ClickHandler
import accessors.FieldAccessor
import android.view.View
import app.config3.ExtensionConfigEntity
import app.extension.ui.ConfigurableListView
import app.hook.UrlFilter
import app.ui.apps.AppListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import me.galriZo.R

// One handler class for several actions; [kind] selects which one runs.
class ExtensionListLambda(val fragment: ExtensionFragment, val kind: Int) : (Any?) -> Unit {

    /**
     * Kind 0 opens the entity, kind 1 deletes with undo, any other kind treats the argument as the
     * full config list.
     */
    override fun invoke(it: Any?): Unit {
        when (kind) {
            0 -> {
                it as ExtensionConfigEntity
                FieldAccessor.open(fragment.requireActivity(), it, true)
            }

            1 -> {
                it as ExtensionConfigEntity
                // When the name does not match the filter, nothing is launched and only the
                // not-found notice shows.
                if ((fragment.urlFilter.value as UrlFilter).needsFallback(it.packageName)) {
                    fragment.templateViewModel.delete(it)
                    // The notice is attached to the list's add-config view and anchored above the
                    // bottom navigation so it is not hidden behind it.
                    val sh = (fragment.listView as ConfigurableListView).addConfig
                    var create = Snackbar.make(
                        sh,
                        fragment.getString(R.string.main_extension_delete_config_tip),
                        0
                    )
                    create.setAnchorView(fragment.bottomBar.value as BottomNavigationView)

                    val string = fragment.getString(R.string.main_extension_undo_delete_config)
                    // Undo action keeps the deleted entity, so the click handler can restore that
                    // same config.
                    val param = ClickHandler(fragment, 5, it)

                    create.setAction(string, param)
                    create.show()
                } else {
                    fragment.requestPermissions()
                }
            }

            else -> {
                // Unchecked cast; a list holding anything but config entities fails later when an
                // element is read.
                val list = it as List<ExtensionConfigEntity>
                val templateList = fragment.templates
                // Cleared before refilling so repeated deliveries do not pile up duplicate
                // templates.
                templateList.clear()
                val others = ArrayList<ExtensionConfigEntity>()
                // Template configs are kept apart; only the rest are shown in the list.
                for (entity in list) {
                    // Matched by exact name; every entity with that name goes to the template
                    // list, none to the adapter.
                    if (entity.packageName == "\u6a21\u677f\u914d\u7f6e") {
                        templateList.add(entity)
                        continue
                    }
                    others.add(entity)
                }
                (fragment.listView as ConfigurableListView).emptyText.visibility =
                    if (others.isNotEmpty()) View.GONE else View.VISIBLE
                (fragment.listLazy.value as AppListAdapter).submitList(others)
                (fragment.listView as ConfigurableListView).progressBar.visibility = View.GONE
            }
        }
    }
}
