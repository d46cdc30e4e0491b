package app.callbacks

import android.content.DialogInterface
import app.config3.AppConfig
import app.pluginlist.HomeFragment
import app.ui.TextInputRow

/**
 * A dialog button's action, chosen by [kind] (R8 merged these lambdas into one class; the kinds of
 * other screens come with them). Kind 9: the Home page's URL dialog downloads and imports the
 * field's text.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) : (DialogInterface) -> Any? {
    override fun invoke(dialog: DialogInterface): Any? {
        when (kind) {
            9 -> (target as HomeFragment).importFromUrl((arg as TextInputRow).editText.text.toString())
            // The single export-type dialog's plain choice (AppItemMenuAction code 5).
            10 -> (target as HomeFragment).exportPlainConfig(arg as AppConfig)
        }
        return Unit
    }
}
