package app.dialog.handlers

import androidx.preference.Preference
import me.galriZo.feature.extension.ui.FileMonitorFragment

/**
 * A change of one file monitor option, kind as FileMonitorFragment numbers them: 0 create, 1
 * delete, 2 write, 3 read, 4 read assets (switches), 5 the cache size.
 */
class FileMonitorConsumer(private val fragment: FileMonitorFragment, private val kind: Int) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val config = fragment.fileMonitorConfig
        when (kind) {
            0 -> config.createFile = newValue as Boolean
            1 -> config.deleteFile = newValue as Boolean
            2 -> config.outputFile = newValue as Boolean
            3 -> config.inputFile = newValue as Boolean
            4 -> config.assetsFile = newValue as Boolean
            else -> config.cacheSize = newValue as Int
        }
        return true
    }
}
