package app.config

import app.config3.AppConfig

/**
 * A row of the export lists (the plugin export sheet, the config export dialog): a config and
 * whether it is selected. On the import list a row may name
 * where configs come from: [pluginType] 0 is a zip at [path], 1 a folder [path] holding the file
 * [filePath]; -1 is a plain config.
 */
class AppConfigCheckedItem @JvmOverloads constructor(
    @JvmField val plugin: AppConfig,
    @JvmField var checked: Boolean,
    @JvmField val pluginType: Int = -1,
    @JvmField val path: String = "",
    @JvmField val filePath: String = "",
)
