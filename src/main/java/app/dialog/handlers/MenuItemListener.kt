package app.dialog.handlers

import android.content.DialogInterface
import app.config3.ExtensionConfigEntity
import app.ui.TextInputRow

/**
 * The create-template dialog's confirm (kind 3): a name of 1 to 15 characters becomes the
 * template's name and the template is stored; another name stores nothing.
 */
class MenuItemListener(
    private val field: TextInputRow,
    private val entity: ExtensionConfigEntity,
    private val fragment: ExtensionFragment,
    private val kind: Int
) : (DialogInterface) -> Any? {

    override fun invoke(dialog: DialogInterface): Any? {
        val name = field.editText.text.toString().trim()
        if (name.isEmpty() || name.length > 15) return null
        entity.appName = name
        fragment.templateViewModel.save(entity)
        return null
    }
}
