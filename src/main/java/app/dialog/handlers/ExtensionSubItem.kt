/*
 * Holds one sub-item: its title, tag, description and a checked flag that can change.
 */
package app.dialog.handlers

data class ExtensionSubItem(
    @JvmField
    val title: String,
    @JvmField
    var checked: Boolean,
    @JvmField
    val tag: String,
    @JvmField
    val desc: String,
    val other: String = ""
)
