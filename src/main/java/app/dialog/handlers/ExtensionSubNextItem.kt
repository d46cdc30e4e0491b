package app.dialog.handlers

/** A row of the extension manager's list that opens a screen of settings. */
data class ExtensionSubNextItem(@JvmField val title: String, @JvmField val desc: String)
