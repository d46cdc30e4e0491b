package export

import android.content.Context
import app.config3.AppConfig
import com.android.apksig.ApkSigner
import com.android.apksig.ApkVerifier
import export.plugin.PluginExportRequest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.File
import java.security.KeyFactory
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes a plugin APK: a manifest with the request's package name, version and app name, and the
 * selected configs as assets/configs.json; then signs it with apksig (v1 to v3) with the key in
 * the app's assets. An APK that cannot be signed is still handed over, unsigned, with the reason
 * as the warning.
 */
class PluginExporter(private val context: Context) {

    fun export(request: PluginExportRequest): ExportResult {
        val dir = File(context.cacheDir, "plugin")
        dir.mkdirs()
        val unsigned = File(dir, "${request.pluginPackageName}-unsigned.apk")
        val apk = File(dir, "${request.pluginPackageName}_${request.pluginVersionName}.apk")
        apk.delete()
        @Suppress("UNCHECKED_CAST")
        val configs = request.configs as List<AppConfig>
        ZipOutputStream(unsigned.outputStream()).use { zip ->
            val manifest = BinaryManifest().encode(
                request.pluginPackageName, request.pluginVersionCode, request.pluginVersionName, request.pluginAppName
            )
            store(zip, "AndroidManifest.xml", manifest)
            store(zip, "assets/configs.json", Json.encodeToString(ListSerializer(AppConfig.serializer()), configs).toByteArray())
        }
        return try {
            val signer = ApkSigner.SignerConfig.Builder("CERT", privateKey(), listOf(certificate())).build()
            ApkSigner.Builder(listOf(signer)).setInputApk(unsigned).setOutputApk(apk).build().sign()
            unsigned.delete()
            val result = ApkVerifier.Builder(apk).build().verify()
            val notes = (result.errors + result.warnings).joinToString("\n") { it.toString() }
            ExportResult(apk, result.isVerified, notes.ifEmpty { null })
        } catch (e: Exception) {
            apk.delete()
            unsigned.renameTo(apk)
            ExportResult(apk, false, e.message ?: e.toString())
        }
    }

    /** Entries are stored uncompressed, so apksig reads their sizes from the local headers. */
    private fun store(zip: ZipOutputStream, name: String, data: ByteArray) {
        val entry = ZipEntry(name)
        entry.method = ZipEntry.STORED
        entry.size = data.size.toLong()
        entry.compressedSize = data.size.toLong()
        entry.crc = CRC32().apply { update(data) }.value
        zip.putNextEntry(entry)
        zip.write(data)
        zip.closeEntry()
    }

    private fun privateKey() = KeyFactory.getInstance("RSA")
        .generatePrivate(PKCS8EncodedKeySpec(context.assets.open("plugin/sign.pk8").use { it.readBytes() }))

    private fun certificate() = context.assets.open("plugin/sign.x509.der").use {
        CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
    }
}
