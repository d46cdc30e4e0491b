/*
 * Opens a bottom sheet describing a tapped dex member. addRow adds a label and value line to the
 * sheet for each detail, starting with the class name. Kind 0 reads the row as a MethodRow and
 * lists parameters and return type; any other kind reads it as a FieldRow and lists its type. On
 * confirm, the chosen method or field goes with the class name and kind to ActivityResultAction
 * through a ClickHandler that also holds the dialog. Cancel only dismisses the sheet.
 */
package clicks

import app.config.FieldRow
import app.config.MethodRow
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Lambda
import me.galriZo.R
import me.galriZo.databinding.ItemDexBrowserDetailRowBinding
import me.galriZo.databinding.LayoutDexBrowserDetailBinding
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity
import me.galriZo.platform.hook.extension.HookPredicateDispatcher

/**
 * A method row (kind 0) or field row (kind 1) was tapped in the dex browser: its details are
 * shown, and confirming hands it to the config editor (ActivityResultAction of the same kind).
 */
class DexSelectionHandler(
    @JvmField val activity: DexBrowserActivity,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), (String, Any) -> Unit {

    override fun invoke(className: String, row: Any) {
        val inflater = activity.layoutInflater
        val detail = LayoutDexBrowserDetailBinding.inflate(inflater)
        val dialog = BottomSheetDialog(activity)
        val type = HookPredicateDispatcher(20)
        fun addRow(label: Int, value: CharSequence) {
            // Inflating with attach set to true adds each line to the container at once, so lines
            // appear in call order.
            val line = ItemDexBrowserDetailRowBinding.inflate(inflater, detail.detailContainer, true)
            line.labelView.setText(label)
            line.valueView.text = value
        }
        addRow(R.string.dex_browser_detail_class, className)
        // A row whose type does not fit the kind throws at the cast before the sheet is shown.
        val info: Any = if (kind == 0) {
            val method = (row as MethodRow).method
            detail.titleView.text = method.name
            addRow(R.string.dex_browser_detail_params, method.paramTypes.joinToString(", ", transform = type))
            addRow(R.string.dex_browser_detail_return_type, type(method.returnType))
            method
        } else {
            val field = (row as FieldRow).field
            detail.titleView.text = field.name
            addRow(R.string.dex_browser_detail_type, type(field.type))
            field
        }
        detail.cancelButton.setOnClickListener { dialog.dismiss() }
        detail.confirmButton.setOnClickListener(ClickHandler(dialog, 0, ActivityResultAction(activity, className, info, kind)))
        dialog.setContentView(detail.root)
        dialog.show()
    }
}
