package app.dialog.handlers

import app.config.SignItem
import me.galriZo.feature.extension.ui.GuiseSignVBFragment

/**
 * A two-argument callback; kind 0 (the guise-sign cards' check boxes) switches the signature at
 * the given position on or off.
 */
class DispatchLambda(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val fragment = target as GuiseSignVBFragment
        (fragment.items[first as Int] as SignItem).isEnabled = second as Boolean
        return Unit
    }
}
