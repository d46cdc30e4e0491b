package app.dialog.handlers

// The Assist page's cases of shared listeners that wait under src/pending (their other cases
// belong to screens not in the build yet). Each class keeps its listener's arguments and kind
// numbers: ExtensionClickDispatcher is app.ui.ClickDispatcher kinds 3 and 7,
// ExtensionLongClickListener is ItemLongClickListener kinds 0 and 2, ExtensionDataObserver is
// RecyclerDataObserver type 0.

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.config3.ExtensionConfigEntity
import app.ui.apps.AppListAdapter
import app.ui2.ItemClickListener
import app.util.AppUtils
import me.galriZo.R
import me.galriZo.feature.applist.ui.AppListActivity

/**
 * The app picker, flagged with isFromAssist; the pick comes back through the page's launcher.
 */
fun appPickerIntent(context: Context): Intent =
    Intent(context, AppListActivity::class.java)
        .putExtra("isFromAssist", true)

class ExtensionClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val fragment = target as ExtensionFragment
                val list = fragment.templates
                // With no templates the app picker opens directly; otherwise the user picks a
                // template from a list dialog first.
                if (list.isEmpty()) {
                    fragment.launcher.launch(appPickerIntent(fragment.requireActivity()))
                } else {
                    val listView = ListView(fragment.mContext)
                    listView.adapter = ArrayAdapter(fragment.mContext, android.R.layout.simple_list_item_1, list.map { it.appName })
                    val dialog = AppUtils.createDialog(
                        fragment.mContext,
                        fragment.getString(R.string.extension_title_select_template),
                        customView = listView
                    )
                    listView.setOnItemClickListener(ItemClickListener(fragment, 1, dialog))
                    dialog.show()
                }
            }

            else -> (target as AppListAdapter).clickListener.invoke(
                view.getTag(R.id.item_extension_config) as ExtensionConfigEntity?
            )
        }
    }
}

class ExtensionLongClickListener(@JvmField val type: Int, @JvmField val owner: Any) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (type) {
            0 -> {
                val fragment = owner as ExtensionFragment
                fragment.launcher.launch(appPickerIntent(fragment.requireContext()))
            }

            else -> (owner as AppListAdapter).longClickListener.invoke(
                view.getTag(R.id.item_extension_config) as ExtensionConfigEntity
            )
        }
        return true
    }
}

class ExtensionDataObserver(@JvmField val type: Int, @JvmField val owner: Any) : RecyclerView.AdapterDataObserver() {
    // Type 0: a new card (the newest is first) scrolls the list back to the top.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        (owner as ExtensionFragment).listView?.recyclerView?.scrollToPosition(0)
    }
}
