package app.config4

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import me.galriZo.R
import java.io.File

/**
 * The folder picker of the import list (plugin type 1): starts in [path] and lists its folders; a
 * click goes into one ("..", up), confirm hands the folder shown and [filePath] to [onSelected].
 */
class SelectFolderDialog(
    val path: String,
    val filePath: String,
    val onSelected: (String, String) -> Unit,
) : DialogFragment() {
    var folder = File(path)

    private fun entries(): List<String> =
        listOf("..") + (folder.listFiles { file -> file.isDirectory }?.map { it.name }?.sorted() ?: emptyList())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList(entries()))
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(folder.absolutePath)
            .setAdapter(adapter, null)
            .setPositiveButton(R.string.dialog_confirm) { _, _ -> onSelected(folder.absolutePath, filePath) }
            .setNegativeButton(R.string.dialog_cancel, null)
            .create()
        // A click opens the folder in the same dialog.
        dialog.listView.setOnItemClickListener { _, _, position, _ ->
            folder = if (position == 0) folder.absoluteFile.parentFile ?: folder else File(folder, adapter.getItem(position)!!)
            dialog.setTitle(folder.absolutePath)
            adapter.clear()
            adapter.addAll(entries())
        }
        return dialog
    }
}
