/*
 * Builds a zip of the three config tables in memory and writes the same bytes to each chosen
 * place: a timestamped document in the local backup folder, a file on the WebDAV server, or both.
 * The whole body runs inside runCatching. Any exception, whether from a DAO, the folder lookup, a
 * null stream or the upload, becomes a false result instead of escaping. The callback hears that
 * same result just before it is returned.
 */
package app.backup

import android.net.Uri
import androidx.room.RoomDatabase
import app.config3.AppConfig
import app.config3.CollectionEntity
import app.config3.ExtensionConfigEntity
import app.galrizo.GalriZoFiles
import app.privilege.PrivilegeMode
import com.bumptech.glide.ContextUtils
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase

/**
 * One backup: the three config tables as a .shbackup zip (custom_config.json,
 * extension_config.json, collection_config.json, the entries RestoreConfigFetcher reads), written
 * under GalriZo/Backups of the backup folder when [local] and of the WebDAV server when [cloud].
 * Answers whether every chosen copy was written; [callback], when given, is told the same.
 */
class BackupTask(
    private val database: RoomDatabase,
    private val local: Boolean,
    private val cloud: Boolean,
    private val callback: Function1<*, *>?,
) : suspend (CoroutineScope) -> Boolean {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Success means every step ran to the end without throwing. The local write comes first,
        // so if it fails the cloud upload is never tried.
        val done = runCatching {
            val db = database as AppDatabase
            val out = ByteArrayOutputStream()
            // use closes the zip before out is read, so the archive's closing directory is already
            // in the bytes that are written out.
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("custom_config.json"))
                // putNextEntry closes the entry before it, so each write lands in the entry just
                // opened.
                zip.write(Json.encodeToString<List<AppConfig>>(db.configDao().loadConfigs() as List<AppConfig>).toByteArray())
                zip.putNextEntry(ZipEntry("extension_config.json"))
                zip.write(Json.encodeToString<List<ExtensionConfigEntity>>(db.recordQueries().getAll()).toByteArray())
                zip.putNextEntry(ZipEntry("collection_config.json"))
                zip.write(Json.encodeToString<List<CollectionEntity>>(db.recordStore().getAll()).toByteArray())
            }
            // Locale.ROOT keeps the digits ASCII on any device locale. The name has second
            // resolution: a backup at 14:05:09 gives a name ending in _140509.shbackup, and two
            // backups in the same second get the same name.
            val name = "GalriZo_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date()) + ".shbackup"
            val settings = PrivilegeMode.current()
            if (local) {
                val context = ContextUtils.appContext()
                // The !! turns a missing folder or document uri into an exception, so the backup
                // reports false.
                val uri = GalriZoFiles.findBackupUri(context, Uri.parse(settings.path), name)!!
                // Mode rwt truncates an existing document, so no bytes of a longer earlier file
                // remain after the new archive.
                context.contentResolver.openOutputStream(uri, "rwt")!!.use { it.write(out.toByteArray()) }
            }
            if (cloud) {
                // With no server address set, the client is null and !! throws, so a cloud backup
                // without a server always reports false.
                val client = webDavClient()!!
                // The folders may exist already; the upload then still goes through.
                runCatching { client.createDirectory(settings.root + "GalriZo/") }
                runCatching { client.createDirectory(settings.root + "GalriZo/Backups/") }
                // The whole archive is sent from memory; a failed upload makes the result false
                // even when the local copy was written.
                client.put(settings.root + "GalriZo/Backups/" + name, out.toByteArray())
            }
        }.isSuccess
        (callback as Function1<Boolean, Any?>?)?.invoke(done)
        return done
    }
}
