/*
 * Reads every entry of the zip once, decodes the three known JSON files into lists and skips any
 * other entry. It then inserts the chosen lists through three DAOs after resetting their ids. Any
 * exception, from opening the stream to an insert, makes restore answer false.
 */
package restore

import android.content.Context
import android.net.Uri
import app.config3.AppConfig
import app.config3.CollectionEntity
import app.config3.ExtensionConfigEntity
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase

/**
 * Restores a local .shbackup (the zip BackupTask writes) into app_configs.db.
 */
object RestoreManager {

    /**
     * Adds the backup's entries at [uri] as new rows: the configs when [custom] or [all], the
     * extension configs when [extension] or [all], the collection entries when [collection] or
     * [all]. [local] and [cloud] are the places the backup object was made for; the file is read
     * from [uri] either way. Answers whether the backup was read and stored.
     */
    @JvmStatic
    fun restore(
        context: Context,
        custom: Boolean,
        extension: Boolean,
        collection: Boolean,
        all: Boolean,
        local: Boolean,
        cloud: Boolean,
        uri: Uri,
    ): Boolean = runCatching {
        var configs: List<AppConfig> = emptyList()
        var extensions: List<ExtensionConfigEntity> = emptyList()
        var collections: List<CollectionEntity> = emptyList()
        // A null stream from the resolver fails at !! and is caught like any other error; use
        // closes the zip.
        ZipInputStream(context.contentResolver.openInputStream(uri)!!).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                // readBytes reads only the current entry, up to where the next one starts, and
                // decodes it as UTF-8.
                val text = zip.readBytes().decodeToString()
                // A name seen twice keeps the later entry's list. A missing file leaves its list
                // empty, so nothing is inserted for it.
                when (entry.name) {
                    "custom_config.json" -> configs = Json.decodeFromString(text)
                    "extension_config.json" -> extensions = Json.decodeFromString(text)
                    "collection_config.json" -> collections = Json.decodeFromString(text)
                }
            }
        }
        val db = AppDatabase.getInstance(context)
        // Inserts run only after the whole zip is read, so a bad entry stops the restore before
        // any insert.
        if (custom || all) db.configDao().insert(*configs.onEach { it.id = 0 }.toTypedArray())
        if (extension || all) db.recordQueries().insert(*extensions.onEach { it.clearId() }.toTypedArray())
        if (collection || all) db.recordStore().insert(*collections.onEach { it.clearId() }.toTypedArray())
    }.isSuccess
}
