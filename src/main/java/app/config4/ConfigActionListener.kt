package app.config4

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config3.AppConfig
import app.pkg.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.galriZo.R
import java.io.File

/**
 * The buttons of ConfigImExportDialog: 0 cancels, 1 confirms. Confirming an export (title type 1)
 * writes each selected config as its app's config file through the store the privilege mode
 * chose; the JS export (title type 2) writes the selected configs as one JSON text to the app's
 * export folder. Confirming the import list (title type 0) adds the selected configs.
 */
class ConfigActionListener(val dialog: ConfigImExportDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            dialog.dismiss()
            return
        }
        val activity = dialog.requireActivity()
        val selected = dialog.items.filter { it.checked }.map { it.plugin }
        if (selected.isEmpty()) {
            Toaster.toast(activity, dialog.getString(R.string.config_dialog_selection_empty))
            return
        }
        if (dialog.titleType == 0) {
            dialog.viewModel.showImported(activity, dialog.viewModel.importConfigs(selected))
            dialog.dismiss()
            return
        }
        val store = dialog.configStore
        val titleType = dialog.titleType
        dialog.dismiss()
        // The files are written off the main thread; the activity shows the result.
        activity.lifecycleScope.launch {
            val tip = withContext(Dispatchers.IO) {
                if (titleType == 1) {
                    // Every config is written, even after one fails.
                    val written = selected.map {
                        store.writeCustomConfig(it.packageName, Json.encodeToString(AppConfig.serializer(), it))
                    }
                    activity.getString(if (written.all { it }) R.string.config_export_done else R.string.config_export_failed)
                } else {
                    val file = File(activity.getExternalFilesDir("export") ?: activity.filesDir, "configs.json")
                    file.parentFile?.mkdirs()
                    file.writeText(Json.encodeToString(ListSerializer(AppConfig.serializer()), selected))
                    activity.getString(R.string.config_export_js_done, file.absolutePath)
                }
            }
            Toaster.toast(activity, tip)
        }
    }
}
