/*
 * Picks the config store by checking the privilege modes in order, so root wins over Shizuku.
 * Without either, the API level decides between ConfigFileHandler kinds 0 and 1. Every call builds
 * a new store.
 */
package reader

import android.content.Context
import android.os.Build
import app.config2.ConfigFileHandler
import app.config2.ShizukuConfigStore
import app.hook.UrlFilter
import app.privilege.PrivilegeMode

/**
 * The store the configs are written to for the hooked apps, by privilege mode: Root's shell,
 * Shizuku's file service, or plain files (Android/media from API 30).
 */
object ConfigReader {
    @JvmStatic
    fun read(context: Context?): UrlFilter =
        if (PrivilegeMode.isRoot()) ConfigFileHandler(2)
        else if (PrivilegeMode.isShizuku()) ShizukuConfigStore()
        else if (Build.VERSION.SDK_INT >= 30) ConfigFileHandler(0)
        else ConfigFileHandler(1)
}
