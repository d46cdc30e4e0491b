package app.dialog.handlers

/**
 * One selectable sub-option; only checked can change after creation.
 */
data class ExtensionSubItem(
    val title: String,
    var checked: Boolean,
    val tag: String,
    val desc: String,
    val other: String = ""
)
