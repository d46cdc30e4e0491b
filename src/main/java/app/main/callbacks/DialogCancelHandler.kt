package app.main.callbacks

import android.content.DialogInterface

/**
 * A dialog's cancel button: closes the dialog.
 */
class DialogCancelHandler(kind: Int) : (DialogInterface) -> Any? {
    override fun invoke(dialog: DialogInterface): Any? {
        dialog.dismiss()
        return Unit
    }
}
