package app.config

import kotlinx.serialization.Serializable

/**
 * One hook config item (class, method, parameters, hook mode, target value); a RecordError
 * carries the item whose hook failed.
 */
@Serializable
data class ConfigItem(
    val mode: Int = 0,
    val className: String = "",
    val method: String = "",
    val params: String = "",
    val name: String = "",
    val target: String = "",
    val signature: String = "",
    val note: String = "",
    val remark: String = "",
    val title: String = "",
    val isEnabled: Boolean = true,
)
