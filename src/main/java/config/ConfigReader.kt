package config

import java.io.FileOutputStream
import module.ModuleStatus

/**
 * The configs the framework hands to the hooked apps: files in the module's remote folder, named
 * `<package>_sh_custom_config.json` / `<package>_sh_extension_config.json`. Each call returns
 * false while the framework is not bound or when it fails.
 */
object ConfigReader {
    /** Writes [content] as the remote file [name]. */
    fun readConfig(name: String, content: String): Boolean {
        val service = ModuleStatus.service ?: return false
        return runCatching {
            service.openRemoteFile(name).use { descriptor ->
                FileOutputStream(descriptor.fileDescriptor).use {
                    // The file is opened for read and write, so a longer old text is cut first.
                    it.channel.truncate(0)
                    it.write(content.toByteArray(Charsets.UTF_8))
                }
            }
            true
        }.getOrDefault(false)
    }

    /** Deletes the remote file [name]. */
    fun readConfig(name: String): Boolean = ModuleStatus.service?.deleteRemoteFile(name) ?: false
}
