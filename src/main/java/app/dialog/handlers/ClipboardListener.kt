package app.dialog.handlers

import androidx.preference.Preference
import listeners.PreferenceClickListener
import listeners.ValueObserver
import me.galriZo.feature.extension.ui.ClipboardFragment

class ClipboardListener(
    val fragment: ClipboardFragment,
    val kind: Int
) :
    ValueObserver<Any?>, PreferenceClickListener {

    /**
     * Click ignores kind, so every instance opens the same dialog.
     */
    override fun onClick(preference: Preference) {
        fragment.showDialog(null)
    }


    /**
     * Kind 0 sets enabled, kind 1 auto-clear, any other kind notify; values must be Boolean or the
     * cast throws.
     */
    override fun onChanged(value: Any?): Unit = when (kind) {
        0 -> {
            val value = value as Boolean
            fragment.clipboardConfig.setEnabled(value)
        }
        1 -> {
            val value = value as Boolean
            fragment.clipboardConfig.setAutoClear(value)
        }
        else -> {
            val value = value as Boolean
            fragment.clipboardConfig.setNotify(value)
        }
    }
}
