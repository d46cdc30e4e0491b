/*
 * Pushes each enabled app configuration from the local database into a config store chosen by
 * privilege mode: root first, then Shizuku, otherwise a file handler whose argument depends on
 * whether the SDK is at least R. Two passes run in order, first database configs and then record
 * entries. Each pass skips disabled entries and repeated package names. configSynced is set only
 * when neither pass reports a failed check.
 */
package app.hook

import android.content.Context
import android.os.Build
import app.config2.ConfigFileHandler
import app.config2.ShizukuConfigStore
import app.config3.AppConfig
import app.privilege.PrivilegeMode
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase

@Volatile
@JvmField
var isSyncing = false

suspend fun sync(context: Context) {
    val db = AppDatabase.getInstance(context)

    val store = when {
        PrivilegeMode.isRoot() -> ConfigFileHandler(2)
        PrivilegeMode.isShizuku() -> ShizukuConfigStore()
        else -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ConfigFileHandler(0)
            else ConfigFileHandler(1)
        }
    }

    var allSuccess = true

    // 扫描配置文件
    val scannedPackages = HashSet<String>()
    @Suppress("UNCHECKED_CAST")
    (db.configDao().loadConfigs() as List<AppConfig>).forEach { entity ->
        if (!entity.enable) return@forEach
        // add returns false for a name already seen, so only the first enabled config per package
        // is checked.
        if (!scannedPackages.add(entity.packageName)) return@forEach
        // The check receives the whole entity as JSON text, not only its package name.
        val content = Json.encodeToString(AppConfig.serializer(), entity)
        if (!ConfigScanner.primary.checkCustomConfig(store, entity.packageName, content)) {
            allSuccess = false
        }
    }

    // 扫描自定义配置
    val scannedNames = HashSet<String>()
    db.recordQueries().getAll().forEach { entity ->
        if (entity.packageName == "模板配置") return@forEach
        if (!entity.enable) return@forEach
        if (!scannedNames.add(entity.packageName)) return@forEach
        if (!ConfigScanner.primary.checkExtensionConfig(store, entity.packageName, entity.config)) {
            allSuccess = false
        }
    }

    // configSynced is set only if every scan succeeded. A single failure leaves it unchanged.
    if (allSuccess) {
        PrivilegeMode.settings().configSynced = true
    }
}
