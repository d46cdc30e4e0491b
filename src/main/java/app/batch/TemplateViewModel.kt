/*
 * Holds the config lists the start screen shows and carries each change to three places: the Room
 * tables, the per-app files in configStore, and the automatic backups that finish schedules.
 * Deletes run on Dispatchers.Default and remove the row, then the app's file, then call finish.
 * Restores and imports insert on Dispatchers.IO and write the enabled configs. Zip and folder
 * imports parse on IO, reset ids so rows are added as new, and toast the count. toValue and
 * toRecord turn a row into a remote file name and its text, or null to delete, which saveAll
 * applies.
 */
package app.batch

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.config3.AppConfig
import app.config3.ExtensionConfigEntity
import app.hook.UrlFilter
import app.config.AppConfigCheckedItem
import app.pkg.Toaster
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import littleWhiteDuck.ConfigParser
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import reader.ConfigReader
import config.ConfigReader as RemoteConfigs
import bridge.RecordQueries_Impl

/**
 * The view model the start screen and its pages share.
 */
class TemplateViewModel(application: Application) : AndroidViewModel(application) {
    /** The id of the enqueued automatic local backup. */
    val state = MutableLiveData<UUID?>()

    /** The id of the enqueued automatic cloud backup. */
    val dialogState = MutableLiveData<UUID?>()

    /** The DAO of the configs in app_configs.db. */
    val configHolder = lazy { AppDatabase.getInstance(application).configDao() }

    /** All configs, highest id first; the Home page lists them in this order. */
    val appConfigs: LiveData<List<AppConfig>> by lazy { configHolder.value.getAllLive() }

    /**
     * Where the configs are written for the hooked apps: Root's shell, Shizuku's file service, or
     * plain files (Android/media from API 30).
     */
    val configStore: UrlFilter by lazy { ConfigReader.read(application) }

    /** Writes an enabled config for its app to read; a disabled one's file is removed. */
    fun processConfig(config: AppConfig) {
        // Disabling removes the file instead of leaving the last written text in place.
        if (config.enable) {
            // The text is the whole AppConfig through its own serializer, the same form toValue
            // produces for the remote file.
            configStore.writeCustomConfig(config.packageName, Json.encodeToString(AppConfig.serializer(), config))
        } else {
            configStore.deleteCustomConfig(config.packageName)
        }
    }

    /** Adds a config again under its id (the undo of a delete) and writes it for its app. */
    fun runConfig(config: AppConfig) = viewModelScope.launch(Dispatchers.Default) {
        // Runs on Default because the database and file writes block.
        loadConfigs(this@TemplateViewModel, arrayOf(config))
    }

    /** Deletes a config and its app's config file. */
    fun deleteConfig(config: AppConfig) = viewModelScope.launch(Dispatchers.Default) {
        // An exception here stops the steps after it, so the file stays and no backup is
        // scheduled.
        configHolder.value.delete(config)
        configStore.deleteCustomConfig(config.packageName)
        // The backup is scheduled only after both the row and the file are gone.
        finish()
    }

    /** The DAO of the extension configs in app_configs.db (the Assist page's cards and templates). */
    val recordQueries by lazy { AppDatabase.getInstance(application).recordQueries() as RecordQueries_Impl }

    /** The templates, stored under the package name "模板配置", highest id first. */
    val templates: LiveData<List<ExtensionConfigEntity>> by lazy {
        // The filter runs on each emission, so the template list follows every change of the table
        // and keeps the query's highest-id-first order.
        recordQueries.getAllLive().map { list -> list.filter { it.packageName == "模板配置" } }
    }

    /** Stores an extension config as a new row (a deleted one again under its id) and writes it for its app. */
    fun save(entity: ExtensionConfigEntity) = viewModelScope.launch(Dispatchers.Default) {
        // The 1 matches BridgeStepTask's numbering, where kind 1 inserts.
        loadEntities(this@TemplateViewModel, arrayOf(entity), 1)
    }

    /** As the sync does, writes an enabled extension config for its app; templates stay in the database only. */
    fun processEntity(entity: ExtensionConfigEntity) {
        // Unlike processConfig, a disabled entity's file is not deleted here; it is simply not
        // written.
        if (entity.enable && entity.packageName != "模板配置") {
            configStore.writeExtensionConfig(entity.packageName, entity.config)
        }
    }

    /** Deletes an extension config and its app's extension config file. */
    fun delete(entity: ExtensionConfigEntity) = viewModelScope.launch(Dispatchers.Default) {
        // Same order as deleteConfig: the row, then the app's extension file, then backup
        // scheduling.
        recordQueries.delete(entity)
        configStore.deleteExtensionConfig(entity.packageName)
        finish()
    }

    /**
     * The batch writers' step after each row was written for its app: the module's remote files,
     * which the framework hands to the hooked apps, follow as the sync (ConfigScanner) keeps them.
     * Each value is a remote file's name and its text, null to delete it ([toValue], [toRecord]);
     * nothing is written while no framework is bound.
     */
    fun saveAll(values: List<Pair<String, String?>>) {
        // Values are applied in list order, so if one name appears twice, the later text or
        // deletion is the one that remains.
        for ((name, text) in values) {
            if (text == null) RemoteConfigs.readConfig(name) else RemoteConfigs.readConfig(name, text)
        }
    }

    /**
     * Run after each change of the configs (the batch writers' finish): enqueues the automatic
     * backups the settings switch on (ScheduleBackupLambda's second case);
     * their work ids go to [state] (local) and [dialogState] (cloud), which the start screen
     * watches.
     */
    @Suppress("UNCHECKED_CAST")
    fun finish() {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared, so scheduling that has not run by then is dropped. The null and the 1 pick the
        // lambda's scheduling case.
        viewModelScope.launch(block = ScheduleBackupLambda(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Adds restored configs as new rows and writes the enabled ones for their apps. */
    fun setConfigs(vararg configs: AppConfig) = viewModelScope.launch(Dispatchers.IO) {
        // Every row is inserted before any file is written, so a failing insert writes no files.
        // Ids are kept as given; importConfigs zeroes them first.
        configHolder.value.insert(*configs)
        for (config in configs) {
            // Each config then gets its file written, or deleted when disabled.
            processConfig(config)
        }
    }

    /** Adds restored extension configs as new rows. */
    fun setExtensions(vararg entities: app.config3.ExtensionConfigEntity) = viewModelScope.launch(Dispatchers.IO) {
        // Only the table changes; unlike save, no extension file is written for the app.
        AppDatabase.getInstance(getApplication()).recordQueries().insert(*entities)
    }

    // Import: a shared, pasted or downloaded text, a zip, a folder.

    /** Adds [configs] as new rows and writes the enabled ones for their apps; the count. */
    fun importConfigs(configs: List<AppConfig>): Int {
        // Zeroing the ids lets Room assign fresh keys, so importing the same text twice adds two
        // copies.
        configs.forEach { it.id = 0 }
        // setConfigs launches and returns at once, so the count comes back before the rows are
        // written.
        setConfigs(*configs.toTypedArray())
        // The count is of parsed configs: a zip with two JSON entries of three configs each gives
        // 6.
        return configs.size
    }

    /** Imports the configs of a text: one config or a list of them. */
    fun importConfigs(text: String): Int = importConfigs(ConfigParser.parse(text))

    /** Tells how many configs an import added (none: that the source held no config). */
    fun showImported(activity: Activity, count: Int) {
        // A count of 0 also covers a failed read or parse, since the zip and folder imports fall
        // back to an empty list.
        Toaster.toast(
            activity,
            if (count > 0) activity.getString(R.string.import_config_done, count) else activity.getString(R.string.import_config_none)
        )
    }

    /**
     * The import list's zip row: every JSON entry of the zip at [path] (a plugin APK's
     * assets/configs.json, or customConfig.json files as the plain export writes them).
     */
    @Suppress("UNUSED_PARAMETER")
    fun importFromZip(context: Context, path: String, items: ArrayList<AppConfigCheckedItem>) = viewModelScope.launch {
        // Reading happens on IO; the toast below runs back on the launch's main dispatcher.
        val configs = withContext(Dispatchers.IO) {
            // Any failure, such as a missing file, a bad archive or one entry ConfigParser
            // rejects, turns the whole zip into an empty list, not just the bad entry.
            runCatching {
                // The entry streams are read inside use, before the ZipFile is closed.
                ZipFile(path).use { zip ->
                    zip.entries().toList().filter { it.name.endsWith(".json") }
                        .flatMap { ConfigParser.parse(zip.getInputStream(it).reader().readText()) }
                }
            }.getOrDefault(emptyList())
        }
        // context must be an Activity, or the cast throws.
        showImported(context as Activity, importConfigs(configs))
    }

    /** The import list's folder row: the file [filePath] in the folder [path] the picker chose. */
    @Suppress("UNUSED_PARAMETER")
    fun importFromFolder(context: Context, path: String, filePath: String, items: ArrayList<AppConfigCheckedItem>) = viewModelScope.launch {
        val configs = withContext(Dispatchers.IO) {
            // path is the parent and filePath the child, so filePath may name a file in a
            // subfolder.
            runCatching { ConfigParser.parse(File(path, filePath).readText()) }.getOrDefault(emptyList())
        }
        showImported(context as Activity, importConfigs(configs))
    }
}

/** This config's remote file and its text for [TemplateViewModel.saveAll]; a disabled config's is deleted. */
fun AppConfig.toValue(): Pair<String, String?> =
    packageName + "_sh_custom_config.json" to if (enable) Json.encodeToString(AppConfig.serializer(), this) else null

/**
 * This extension config's remote file and its text for [TemplateViewModel.saveAll]; a disabled
 * one's is deleted, and templates have none.
 */
fun ExtensionConfigEntity.toRecord(): Pair<String, String?> =
    packageName + "_sh_extension_config.json" to if (enable && packageName != "模板配置") config else null
