@file:JvmName("DialogKt")

package dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog around [view] with a positive and a negative button; each button hands the dialog to
 * its action. The caller shows it.
 */
fun Context.showDialog(
    title: String,
    view: View,
    positiveText: String,
    onPositive: (DialogInterface) -> Unit,
    negativeText: String,
    onNegative: (DialogInterface) -> Unit
): MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
    .setTitle(title)
    .setView(view)
    .setPositiveButton(positiveText) { dialog, _ -> onPositive(dialog) }
    .setNegativeButton(negativeText) { dialog, _ -> onNegative(dialog) }
