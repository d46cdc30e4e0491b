package app.config4

import android.view.View
import app.config.ConfigItem
import app.dialog.handlers.ClickAction
import app.pkg.PackageInfoSource
import app.ui.support.BaseBindingFragment
import app.util.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import me.galriZo.R
import me.galriZo.databinding.FragemntConfigDialogBinding

class ConfigEditDialog(
    val item: ConfigItem,
    val onConfirm: (ConfigItem) -> Unit,
    val onDismiss: () -> Unit,
) : BaseBindingFragment<FragemntConfigDialogBinding>() {

    companion object {
        @JvmStatic
        fun setFieldVisible(
            visible: Boolean,
            layout: TextInputLayout,
            editText: TextInputEditText,
        ) {
            layout.visibility = if (visible) View.VISIBLE else View.GONE
            // A hidden field is also cleared, so it keeps no text from a previous mode.
            if (!visible) editText.setText("")
        }
    }

    var hookMode = 0
    var enabledFlag = true
    val packageInfoLazy = lazy { PackageInfoSource() }

    override fun bindContent() {
        // The package info is refreshed before hasHook is read below.
        packageInfo().refresh()

        binding.closeButton.setOnClickListener(EditClickListener(this, 0))
        binding.deleteButton.setOnClickListener(EditClickListener(this, 1))
        // The delete button is hidden when adding a new item.
        binding.deleteButton.visibility = if (action == "ADD") View.GONE else View.VISIBLE
        binding.saveButton.setOnClickListener(
            EditClickListener(this, 2)
        )

        binding.titleText.setText(item.title)
        binding.nameText.setText(item.name)
        binding.classText.setText(item.className)
        binding.methodText.setText(item.method)
        binding.signatureText.setText(item.signature)
        binding.paramsText.setText(item.params)
        binding.targetText.setText(item.target)
        binding.remarkText.setText(item.remark)
        binding.noteText.setText(item.note)
        hookMode = item.mode
        // These two fields hold the editable copies of the item's mode and enabled state.
        enabledFlag = item.isEnabled

        val showHook = packageInfo().hasHook()
        binding.hookSection.visibility =
            if (showHook) View.VISIBLE else View.GONE
        updateVisibility()

        // The names and values arrays are matched by index; the label shown is the name at the
        // index of the current mode.
        val modeNames = resources.getStringArray(R.array.config_hook_mode_item)
        val modeValues = resources.getIntArray(R.array.config_hook_mode_item_value)
        val index = modeValues.indexOf(hookMode)
        binding.modeText.setText("${modeNames[index]}>")
        binding.modeText.setOnClickListener(
            ClickAction(
                this,
                modeNames,
                modeValues,
                1
            )
        )
    }

    override fun isCancellable(): Boolean = false

    fun packageInfo(): PackageInfoSource {
        return packageInfoLazy.value
    }

    fun updateVisibility() {
        // 按模式取各输入框的显示位掩码
        val mask = when (hookMode) {
            // Mask bits are 2 name, 4 class, 8 params, 16 method, 32 signature, 64 target and 128
            // remark. For example, 15 shows name, class and params, since bit 1 controls no field
            // here.
            0, 1 -> 15
            2, 5, 6, 7 -> 7
            // 127 shows every field except remark, while an unknown mode maps to 0 and hides them
            // all.
            3 -> 127
            4 -> 95
            8 -> 119
            9 -> 87
            10 -> 143
            else -> 0
        }
        setFieldVisible(
            AppUtils.hasFlag(mask, 2),
            binding.nameLayout,
            binding.nameText
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 4),
            binding.classLayout,
            binding.classText
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 16),
            binding.methodLayout,
            binding.methodText
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 32),
            binding.signatureLayout,
            binding.signatureText
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 8),
            binding.paramsLayout,
            binding.paramsText
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 64),
            binding.targetLayout,
            binding.targetText
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 128),
            binding.remarkLayout,
            binding.remarkText
        )
    }

}
