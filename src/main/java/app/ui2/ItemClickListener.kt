/*
 * Handles a tap in the template list. The tapped position is stored as editingIndex first, so the
 * app picker's result can tell which template to copy. Then the dialog closes and the picker
 * starts with isFromAssist set.
 */
package app.ui2

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import app.dialog.handlers.ExtensionFragment
import me.galriZo.feature.applist.ui.AppListActivity

/**
 * Kind 1: a template picked in the Assist page's select-template dialog; the dialog closes and the
 * app picker opens, and the picked app gets a copy of that template (ExtensionResultCallback).
 */
class ItemClickListener(
    private val fragment: ExtensionFragment,
    private val kind: Int,
    private val dialog: Dialog
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.editingIndex = position
        dialog.dismiss()
        fragment.launcher.launch(Intent(fragment.requireActivity(), AppListActivity::class.java).putExtra("isFromAssist", true))
    }
}
