package lambdas

import android.content.DialogInterface

/** Merged dialog-button lambda; id 5 is the listener that does nothing. */
class ExportLambda(@JvmField val id: Int) : (DialogInterface) -> Any? {
    override fun invoke(dialog: DialogInterface): Any? = Unit
}
