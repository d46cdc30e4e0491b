/*
 * Describes one hook as plain data. Every field has a default, so a JSON object missing any key
 * still decodes, and an item without isEnabled counts as enabled. Items are immutable: switching
 * one on or off yields a copy through withEnabled.
 */
package app.config

import kotlinx.serialization.Serializable

/**
 * One hook config item, as the hook side reads it from AppConfig's config list (a JSON array of
 * these); a RecordError carries the item whose hook failed. The editor (ConfigEditDialog) shows
 * the fields a mode uses: see its updateVisibility.
 */
@Serializable
data class ConfigItem(
    /** The hook mode, one of R.array.config_hook_mode_item_value. */
    val mode: Int = 0,
    /** The hooked class. */
    val className: String = "",
    /** The hooked method. */
    val method: String = "",
    /** The method's parameter types, comma-separated. */
    val params: String = "",
    /** The field the field modes set or record. */
    val name: String = "",
    /** The value returned or set. */
    val target: String = "",
    /** The class that declares the field, for static fields. */
    val signature: String = "",
    /** When the field is set or recorded: before or after the method. */
    val hookPoint: String = "",
    /** The class of the returned value (mode 10). */
    val returnClass: String = "",
    /** The user's description. */
    val remark: String = "",
    val isEnabled: Boolean = true,
) {
    /**
     * Static for Java callers; the passed item stays as it is, and every field except isEnabled is
     * copied.
     */
    companion object {
        /** The item with its switch set to [enabled]. */
        @JvmStatic
        fun withEnabled(item: ConfigItem, enabled: Boolean): ConfigItem = item.copy(isEnabled = enabled)
    }
}
