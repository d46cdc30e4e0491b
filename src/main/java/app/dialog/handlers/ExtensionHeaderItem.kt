package app.dialog.handlers

/** A header row of the extension manager's list. */
data class ExtensionHeaderItem(@JvmField val title: String)
