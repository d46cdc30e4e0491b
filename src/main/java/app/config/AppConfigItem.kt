package app.config

import app.config3.AppConfig

/**
 * A row of the Home list: the config, and whether the list is being sorted (the row then shows
 * its drag handle in place of the switch).
 */
data class AppConfigItem(@JvmField val config: AppConfig, @JvmField val editMode: Boolean)
