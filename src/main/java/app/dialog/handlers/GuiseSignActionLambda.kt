package app.dialog.handlers

import app.config.SignItem
import app.ui.TextInputRow
import app.util.AppUtils
import me.galriZo.R
import me.galriZo.feature.extension.ui.GuiseSignVBFragment

/**
 * Kind 0: a tap on the guise-sign card at the given position asks for the signature's new name,
 * or deletes it.
 */
class GuiseSignActionLambda(private val fragment: GuiseSignVBFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        val index = position as Int
        val item = fragment.items[index] as SignItem
        val context = fragment.requireContext()
        val row = TextInputRow(context)
        row.editText.setText(item.name)
        AppUtils.createDialog(
            context,
            title = item.packageName,
            positiveText = context.getString(R.string.dialog_confirm),
            positiveListener = GuiseSignConfirmAction(item, row, fragment, index),
            negativeText = context.getString(R.string.dialog_cancel),
            neutralText = context.getString(R.string.extension_guise_sign_delete),
            neutralListener = DialogDismissAction(fragment, item, index),
            customView = row
        ).show()
        return Unit
    }
}
