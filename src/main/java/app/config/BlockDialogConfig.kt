/*
 * Holds serializable settings for blocking dialogs. It has separate switches and lists for
 * matching by keyword and by id, and every field defaults to off or empty.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
data class BlockDialogConfig(
    val enable: Boolean = false,
    var keywordEnable: Boolean = false,
    var keywords: List<String> = emptyList(),
    var idEnable: Boolean = false,
    var ids: List<String> = emptyList(),
) {
    /**
     * Prints all five fields under the label ExtBlockDialog rather than the class name.
     */
    override fun toString() = "ExtBlockDialog(" +
        "enable=" + enable +
        ", keywordEnable=" + keywordEnable +
        ", keywords=" + keywords +
        ", idEnable=" + idEnable +
        ", ids=" + ids + ")"
}
