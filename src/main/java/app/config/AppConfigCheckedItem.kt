package app.config

import app.config3.AppConfig

/**
 * A row of the export lists (the plugin export sheet, the config export dialog): a config and
 * whether it is selected. DetailTask calls it CheckableItem.
 */
class AppConfigCheckedItem(@JvmField val plugin: AppConfig, @JvmField var checked: Boolean)
