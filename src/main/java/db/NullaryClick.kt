package db

import android.content.DialogInterface

/** Dialog-button listener that runs [action], which takes no arguments. */
class NullaryClick(
    @JvmField val id: Int,
    @JvmField val action: () -> Any?
) : (DialogInterface) -> Any? {
    override fun invoke(dialog: DialogInterface): Any? = action()
}
