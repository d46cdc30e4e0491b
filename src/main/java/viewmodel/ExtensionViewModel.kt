/*
 * A ViewModel kept across the extension screens. The file monitor state is exposed read-only as
 * LiveData, with its mutable source beside it. The other settings live in a plain config object
 * that can be replaced, and host names the text field to fill.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.ExtGlobalConfig
import app.config.FileMonitorState
import app.extension.ui.EditTextHost

/**
 * The config the extension manager (me.galriZo.feature.extension.ui.ExtensionActivity) edits; its
 * screens share it, and the manager stores it.
 */
class ExtensionViewModel : ViewModel() {
    /** The file monitor's part. */
    val mutableState = MutableLiveData<FileMonitorState>()
    val state: LiveData<FileMonitorState> get() = mutableState

    /** The other parts (its fileMonitor is read from [state] when the manager stores). */
    var extConfig = ExtGlobalConfig()

    /** The field of the guise-sign screen's APK dialog that a picked APK's path goes into. */
    @JvmField
    var host: EditTextHost? = null
}
