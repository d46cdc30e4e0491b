package app.dialog.handlers

import androidx.lifecycle.Observer
import me.galriZo.feature.extension.ui.ExitFragment

class ExitFragmentConsumer (
    val fragment: ExitFragment,
    val kind:Int
) : Observer<Any?> {

    /**
     * Each kind writes one exit setting; any kind above 2 sets the crash flag, and a non-Boolean
     * value throws on the cast.
     */
    override fun onChanged(value: Any?): Unit = when (kind) {
        0 -> {
            fragment.exitConfig.finish = value as Boolean
        }
        1 -> {
            fragment.exitConfig.exit = value as Boolean
        }
        2 -> {
            fragment.exitConfig.kill = value as Boolean
        }
        else -> {
            fragment.exitConfig.recordCrash = value as Boolean
        }
    }

}
