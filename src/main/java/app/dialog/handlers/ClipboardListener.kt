package app.dialog.handlers

import androidx.preference.Preference
import androidx.lifecycle.Observer
import me.galriZo.feature.extension.ui.ClipboardFragment

class ClipboardListener(
    val fragment: ClipboardFragment,
    val kind: Int
) :
    Observer<Any?>, Preference.OnPreferenceClickListener {

    /**
     * Click ignores kind, so every instance opens the same dialog.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.showDialog(null)
        return true
    }


    /**
     * Kind 0 sets enabled, kind 1 auto-clear, any other kind notify; values must be Boolean or the
     * cast throws.
     */
    override fun onChanged(value: Any?): Unit = when (kind) {
        0 -> {
            val value = value as Boolean
            fragment.clipboardConfig.keywordEnable = value
        }
        1 -> {
            val value = value as Boolean
            fragment.clipboardConfig.autoClear = value
        }
        else -> {
            val value = value as Boolean
            fragment.clipboardConfig.notify = value
        }
    }
}
