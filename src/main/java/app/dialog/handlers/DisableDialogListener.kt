package app.dialog.handlers

import androidx.preference.Preference
import androidx.lifecycle.Observer
import me.galriZo.feature.extension.ui.DisableDialogFragment

class DisableDialogListener(
    val fragment: DisableDialogFragment,
    val kind: Int
) : Observer<Any?>, Preference.OnPreferenceClickListener {

    /**
     * Kind 1 opens the id dialog; every other kind, including 0, opens the keyword dialog.
     */
    override fun onPreferenceClick(preference: Preference): Boolean = when (kind) {
        1 -> {
            fragment.showIdDialog(null)
            true
        }
        else -> {
            fragment.showDialog(null)
            true
        }
    }

    /**
     * Kind 0 sets the keyword switch, any other kind the id switch; a non-Boolean value throws.
     */
    override fun onChanged(value: Any?): Unit = when (kind) {
        0 -> {
            val value = value as Boolean
            fragment.dialogBlockConfig.keywordEnable = value
        }
        else -> {
            val value = value as Boolean
            fragment.dialogBlockConfig.idEnable = value
        }
    }
}
