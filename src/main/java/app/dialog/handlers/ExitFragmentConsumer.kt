package app.dialog.handlers

import listeners.ValueObserver
import me.galriZo.feature.extension.ui.ExitFragment

class ExitFragmentConsumer (
    val fragment: ExitFragment,
    val kind:Int
) : ValueObserver<Any?> {

    /**
     * Each kind writes one exit setting; any kind above 2 sets the tip flag, and a non-Boolean
     * value throws on the cast.
     */
    override fun onChanged(value: Any?): Unit = when (kind) {
        0 -> {
            fragment.exitConfig.setEnabled(value as Boolean)
        }
        1 -> {
            fragment.exitConfig.setConfirmBeforeExit(value as Boolean)
        }
        2 -> {
            fragment.exitConfig.setRememberChoice(value as Boolean)
        }
        else -> {
            fragment.exitConfig.setShowTip(value as Boolean)
        }
    }

}
