/*
 * Dispatches one callback by kind to the screen held in target. Kinds 9 and 10 use arg and ignore
 * the invoke argument; kind 16 uses only the invoke argument. Every kind returns Unit, and an
 * unknown kind does nothing.
 */
package app.callbacks

import app.config3.AppConfig
import app.pluginlist.HomeFragment
import app.ui.TextInputRow
import me.galriZo.feature.record.ui.RecordActivity
import tc.RecordSearchState

/**
 * A dialog button's or a sheet's action, chosen by [kind] (R8 merged these lambdas into one class;
 * the kinds of other screens come with them). Kind 9: the Home page's URL dialog downloads and
 * imports the field's text. Kind 16: the records search sheet's search (app.ui.ClickDispatcher
 * kind 8) sets the record list's search state.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The field's text is read when the button is pressed, not when the dispatcher was
            // built.
            9 -> (target as HomeFragment).importFromUrl((arg as TextInputRow).editText.text.toString())
            // The single export-type dialog's plain choice (AppItemMenuAction code 5).
            10 -> (target as HomeFragment).exportPlainConfig(arg as AppConfig)
            // value must be a RecordSearchState, or the cast throws.
            16 -> (target as RecordActivity).recordViewModel.filter.value = value as RecordSearchState
        }
        return Unit
    }
}
