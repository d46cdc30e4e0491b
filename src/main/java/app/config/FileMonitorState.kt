package app.config

/**
 * The file monitor's part of the config being edited, shared by the extension manager and the
 * file monitor screen through viewmodel.ExtensionViewModel.
 */
data class FileMonitorState(val config: FileMonitorConfig)
