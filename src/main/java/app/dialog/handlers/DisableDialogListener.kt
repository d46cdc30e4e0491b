package app.dialog.handlers

import androidx.preference.Preference
import listeners.PreferenceClickListener
import listeners.ValueObserver
import me.galriZo.feature.extension.ui.DisableDialogFragment

class DisableDialogListener(
    val fragment: DisableDialogFragment,
    val kind: Int
) : ValueObserver<Any?>, PreferenceClickListener {

    /**
     * Kind 1 opens the confirm dialog; every other kind, including 0, opens the plain dialog.
     */
    override fun onClick(preference: Preference): Unit = when (kind) {
        1 -> {
            fragment.showConfirmDialog(null)
        }
        else -> {
            fragment.showDialog(null)
        }
    }

    /**
     * Kind 0 sets the blocked flag, any other kind the allowed flag; a non-Boolean value throws.
     */
    override fun onChanged(value: Any?): Unit = when (kind) {
        0 -> {
            val value = value as Boolean
            fragment.dialogBlockConfig.setBlocked(value)
        }
        else -> {
            val value = value as Boolean
            fragment.dialogBlockConfig.setAllowed(value)
        }
    }
}
