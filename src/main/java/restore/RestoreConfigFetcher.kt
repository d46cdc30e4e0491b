/*
 * Downloads a zip archive from a URL and restores configuration from it. The request goes through
 * an OkHttpSardine client, signed with the appKey and appSecret of PrivilegeMode.current(). Three
 * JSON entries in the archive are decoded into lists, and their ids are cleared. The lists then go
 * to the runner fragment's templateModel and backupModel.
 */
package restore

import app.config3.AppConfig
import app.config3.CollectionEntity
import app.config3.ExtensionConfigEntity
import app.privilege.PrivilegeMode
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import com.thegrizzlylabs.sardineandroid.impl.handler.InputStreamResponseHandler
import java.io.InputStream
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

class RestoreConfigFetcher(
    private val url:String,
    private val runner:BackupFragment,
) {

    suspend fun fetch() {

        val header = OkHttpSardine().also { head->
            val appKey = PrivilegeMode.current().appKey
            val appSecret = PrivilegeMode.current().appSecret
            head.setCredentials(appKey,appSecret)
        }

        val params = emptyMap<String,String>().toHeaders()

        val req = Request.Builder()
            .url(url)
            .get()
            .headers(params)
            .build()

        // The response stream is wrapped by ZipInputStream below, and use closes it there.
        val stream:InputStream = header.execute(req, InputStreamResponseHandler()) as InputStream
        var customConfigs:List<AppConfig> = emptyList()
        var extensionConfigs:List<ExtensionConfigEntity> = emptyList()
        var collections:List<CollectionEntity> = emptyList()

        ZipInputStream(stream).use {
            do {
                // A null nextEntry means the archive has no more entries, so the loop ends.
                val entry = it.nextEntry?:break
                if (entry.name == "custom_config.json") {
                    // The zip stream yields only the current entry's bytes. A decode failure here
                    // propagates out of fetch, and a duplicate entry overwrites the earlier list.
                    customConfigs = Json.decodeFromStream<List<AppConfig>>(it)
                }
                // Decode failures for the extension entry are swallowed, so extensionConfigs keeps
                // its previous value, which is empty unless an earlier entry of that name was
                // read.
                runCatching {
                    if (entry.name == "extension_config.json") {
                        extensionConfigs = Json.decodeFromStream<List<ExtensionConfigEntity>>(it)
                    }
                }
                if (entry.name == "collection_config.json") {
                    collections = Json.decodeFromStream<List<CollectionEntity>>(it)
                }
            } while(true)
        }
        // Ids read from the archive are cleared before the records are handed to the models.
        customConfigs.forEach {
            it.id = 0
        }
        extensionConfigs.forEach {
            it.clearId()
        }
        collections.forEach {
            it.clearId()
        }

        // An entry missing from the archive leaves its list empty, so the matching setter receives
        // an empty vararg.
        val tmp = runner.templateModel.value
        tmp.setConfigs(*customConfigs.toTypedArray())
        tmp.setExtensions(*extensionConfigs.toTypedArray())
        val batMod = runner.backupModel.value
        batMod.setCollections(*collections.toTypedArray())


    }



}
