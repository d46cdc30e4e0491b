package app.hook

/**
 * Where the configs for a hooked app are kept: its `config/customConfig.json` and
 * `config/extensionConfig.json` under `Android/media/<package>/GalriZo/`. Each privilege mode has
 * its own store. The writes and deletes return false when they fail.
 */
interface UrlFilter {
    /** Whether the store can reach the package's files now. */
    fun needsFallback(pkg: String): Boolean

    fun writeExtensionConfig(pkg: String, content: String): Boolean

    fun deleteExtensionConfig(pkg: String): Boolean

    fun writeCustomConfig(pkg: String, content: String): Boolean

    fun deleteCustomConfig(pkg: String): Boolean
}
