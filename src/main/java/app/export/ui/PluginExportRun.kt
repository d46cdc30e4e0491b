package app.export.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.pkg.Toaster
import export.PluginExporter
import export.plugin.PluginExportRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R

/**
 * The plugin export's coroutine: case 4 of androidx.lifecycle.u6e6u6d7u6d8, a merged bag that
 * waits under src/pending (its ExportTask is the IO block here).
 */
object PluginExportRun {
    @JvmStatic
    fun launch(dialog: PluginExportSheet, context: Context, request: PluginExportRequest) =
        dialog.lifecycleScope.launch {
            // Failures are kept as the result, so the sheet can show them.
            val outcome = runCatching {
                val exporter = PluginExporter(context)
                withContext(Dispatchers.IO) { exporter.export(request) }
            }
            // On success the result goes to the Home page under "export_plugin_result".
            outcome.onSuccess { result ->
                dialog.parentFragmentManager.setFragmentResult(
                    "export_plugin_result",
                    bundleOf(
                        "export_plugin_apk_path" to result.apkFile.absolutePath,
                        "export_plugin_apk_signed" to result.signed,
                        "export_plugin_apk_warning" to result.warning,
                    )
                )
                dialog.dismiss()
            }
            // Only a failure enables the sheet again; a failure without a message shows the
            // generic text.
            outcome.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                dialog.setBusy(false)
                Toaster.toast(
                    dialog.requireActivity(),
                    dialog.getString(R.string.plugin_export_failed, error.message ?: dialog.getString(R.string.common_failed))
                )
            }
        }
}
