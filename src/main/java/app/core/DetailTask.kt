package app.core

import app.batch.StorageViewModel
import h3.WorkSpec
import app.config.CheckableItem
import java.io.InputStream
import java.net.URL
import java.util.Objects
import app.util2.ConnectionBlock
import app.bridge.StorageDaoImpl
import me.galriZo.feature.record.ui.RecordDetailActivity
import t6.DBUtil
import app.packages.ConfigFragment
import app.config4.ConfigSelectDialog
import app.util3.Logger

class DetailTask(
    private val mode: Int,
    private val data: Any?,
) {

    /**
     * Only mode 0 returns a value, the downloaded text or null. Every other mode returns Unit
     * after its side effect.
     */
    suspend fun fetch(): Any? {
        when (mode) {
            0 -> {
                // Any error while reading the URL yields null.
                return try {
                    val url = URL(data as String)
                    // use closes the stream even when reading throws, and the bytes are decoded as
                    // UTF-8.
                    url.openStream().use(InputStream::readBytes).toString(Charsets.UTF_8)
                } catch (e: Throwable) {
                    null
                }
            }

            1 -> {
                val database = ((data as StorageViewModel).repository.dao as StorageDaoImpl).database
                DBUtil.performBlocking(database, false, true, ConnectionBlock(21))
            }

            2 -> {
                val spec = data as WorkSpec
                Logger.get()
                Objects.toString(spec)
            }

            3 -> {
                val activity = data as RecordDetailActivity
                activity.refreshDetail()
                activity.binding.progressIndicator.hide()
            }

            4 -> {}

            else -> {
                val items = ArrayList<CheckableItem>()
                val fragment = data as ConfigFragment
                for (config in fragment.viewModel.repository.configDao.getAll()) {
                    // Every stored config starts unchecked in the selection dialog.
                    items.add(CheckableItem(config, false))
                }
                // "toJS" is the tag the dialog is shown under.
                ConfigSelectDialog(items, 2).show(fragment.requireActivity().supportFragmentManager, "toJS")
            }
        }
        return Unit
    }
}
