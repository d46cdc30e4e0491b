package db

import android.content.DialogInterface

/** One choice of the save dialog: runs [action] with the dialog. [choice] is the button's index. */
class ChoiceClick(
    @JvmField val action: (DialogInterface) -> Any?,
    @JvmField val choice: Int
) : (DialogInterface) -> Any? {
    override fun invoke(dialog: DialogInterface): Any? = action(dialog)
}
