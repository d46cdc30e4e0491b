/*
 * Runs one of several unrelated actions chosen by an integer mode, casting the untyped payload to
 * the type that branch needs. Mode 0 downloads text from a URL and returns it or null, while every
 * other mode acts only through side effects and returns Unit. A payload of the wrong type throws
 * from its cast, except in mode 0, where the catch turns that into null.
 */
package app.core

import app.batch.BackupViewModel
import androidx.work.impl.model.WorkSpec
import app.config.AppConfigCheckedItem
import app.config3.AppConfig
import java.io.InputStream
import java.net.URL
import java.util.Objects
import app.util2.QueryTemplate
import bridge.RecordStore_Impl
import me.galriZo.feature.record.ui.RecordDetailActivity
import androidx.room.util.performBlocking
import app.pluginlist.HomeFragment
import app.config4.ConfigImExportDialog
import androidx.work.Logger

class DetailTask(
    private val mode: Int,
    private val data: Any?,
) {

    suspend fun fetch(): Any? {
        when (mode) {
            0 -> {
                // Any error while reading the URL yields null.
                return try {
                    val url = URL(data as String)
                    // use closes the stream even when reading fails, and the whole body is decoded
                    // as UTF-8.
                    url.openStream().use(InputStream::readBytes).toString(Charsets.UTF_8)
                } catch (e: Throwable) {
                    null
                }
            }

            1 -> {
                val database = ((data as BackupViewModel).repository.dao as RecordStore_Impl).database
                performBlocking(database, false, true, QueryTemplate(21))
            }

            2 -> {
                val spec = data as WorkSpec
                Logger.get()
                Objects.toString(spec)
            }

            3 -> {
                val activity = data as RecordDetailActivity
                activity.refreshDetail()
                activity.binding.progressBar.hide()
            }

            4 -> {}

            else -> {
                val items = ArrayList<AppConfigCheckedItem>()
                val fragment = data as HomeFragment
                for (config in fragment.viewModel.configHolder.value.loadConfigs()) {
                    // Every loaded config starts out unchecked.
                    items.add(AppConfigCheckedItem(config as AppConfig, false))
                }
                ConfigImExportDialog(items, 2).show(fragment.requireActivity().supportFragmentManager, "toJS")
            }
        }
        // Reached by every mode except 0, so those callers get Unit, never null.
        return Unit
    }
}
