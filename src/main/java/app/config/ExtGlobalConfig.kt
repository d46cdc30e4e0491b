/*
 * Combines every extension's settings into one object kept as a single JSON text. Each part has a
 * default, so a JSON missing a part decodes with that part at its defaults.
 */
package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * One app's extension config, the JSON kept in ExtensionConfigEntity.config: a part per extension
 * of the extension manager.
 */
@Serializable
data class ExtGlobalConfig(
    val clipboard: ClipboardConfig = ClipboardConfig(),
    val blockDialog: BlockDialogConfig = BlockDialogConfig(),
    val exit: ExtExitConfig = ExtExitConfig(),
    val fileMonitor: FileMonitorConfig = FileMonitorConfig(),
    val guiseSign: GuiseSignConfig = GuiseSignConfig(),
    val recordSettings: RecordSettings = RecordSettings(),
    val web: ExWebConfig = ExWebConfig(),
) {
    /**
     * The Json here does not encode defaults, so properties equal to their defaults are left out;
     * a config with everything at its defaults encodes as {}.
     */
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        // Unknown keys are skipped, so a text with parts this class lacks still decodes.
        private val json = Json { ignoreUnknownKeys = true }

        /** An empty or unreadable config (a new card's "") reads as all extensions off. */
        @JvmStatic
        fun parse(text: String): ExtGlobalConfig =
            runCatching { json.decodeFromString(serializer(), text) }.getOrDefault(ExtGlobalConfig())
    }
}
