package db

import android.content.DialogInterface

/** Button listener of a dialog: hands the dialog to [listener]. [button] is 0 positive, 1 negative, 2 neutral. */
class DialogClick(
    @JvmField val listener: (DialogInterface) -> Any?,
    @JvmField val button: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener(dialog)
    }
}
