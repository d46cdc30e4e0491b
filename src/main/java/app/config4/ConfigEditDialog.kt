package app.config4

import android.content.DialogInterface
import android.view.View
import android.widget.PopupMenu
import app.dialog.handlers.ClickAction
import app.config.ConfigItem
import app.pkg.PackageInfoSource
import app.ui.support.BaseBindingFragment
import app.util.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import littleWhiteDuck.AppSettings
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

        /** The fields a hook mode uses, as a mask: see updateVisibility. */
        @JvmStatic
        fun fieldMask(hookMode: Int): Int {
            // 按模式取各输入框的显示位掩码
            val mask = when (hookMode) {
                0, 1 -> 15
                2, 5, 6, 7 -> 7
                // An unknown mode maps to 0 and hides them all.
                3 -> 127
                4 -> 95
                8 -> 119
                9 -> 87
                10 -> 143
                else -> 0
            }
            return mask
        }
    }

    var hookMode = 0
    var enabledFlag = true
    val packageInfoLazy = lazy { PackageInfoSource() }

    /** The settings the more_settings menu writes. */
    val settings by lazy { AppSettings(requireContext()) }

    /** The tag the dialog is shown under: "ADD" for a new item. */
    val action: String?
        get() = tag

    override fun setupViews() {
        binding.deleteConfig.setOnClickListener(EditClickListener(this, 1))
        // The delete button is hidden when adding a new item.
        binding.deleteConfig.visibility = if (action == "ADD") View.GONE else View.VISIBLE
        binding.saveConfig.setOnClickListener(
            EditClickListener(this, 2)
        )
        binding.moreSettings.setOnClickListener {
            val menu = PopupMenu(requireContext(), binding.moreSettings)
            menu.inflate(R.menu.menu_config_dialog)
            menu.menu.findItem(R.id.autoXParam).isChecked = settings.autoXParam
            menu.menu.findItem(R.id.show_desc).isChecked = settings.showDesc
            menu.setOnMenuItemClickListener(ItemMenuClickListener(this))
            menu.show()
        }

        binding.classNameEdit.setText(item.className)
        binding.methodNameEdit.setText(item.method)
        binding.paramsTypeEdit.setText(item.params)
        binding.resultValueEdit.setText(item.target)
        binding.fieldNameEdit.setText(item.name)
        binding.fieldClassNameEdit.setText(item.signature)
        binding.hookPointEdit.setText(item.hookPoint)
        binding.returnClassNameEdit.setText(item.returnClass)
        binding.configItemDescEdit.setText(item.remark)
        binding.configItemDescInput.visibility = if (settings.showDesc) View.VISIBLE else View.GONE
        hookMode = item.mode
        // These two fields hold the editable copies of the item's mode and enabled state.
        enabledFlag = item.isEnabled

        updateVisibility()

        // The names and values arrays are matched by index; the label shown is the name at the
        // index of the current mode.
        val modeNames = resources.getStringArray(R.array.config_hook_mode_item)
        val modeValues = resources.getIntArray(R.array.config_hook_mode_item_value)
        val index = modeValues.indexOf(hookMode)
        binding.modeSelectButton.setText("${modeNames[index]}>")
        binding.modeSelectButton.setOnClickListener(
            ClickAction(
                this,
                modeNames,
                modeValues,
                1
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismiss.invoke()
    }

    fun packageInfo(): PackageInfoSource {
        return packageInfoLazy.value
    }

    /** The item as the fields show it. */
    fun collectItem(): ConfigItem = ConfigItem(
        mode = hookMode,
        className = binding.classNameEdit.text.toString(),
        method = binding.methodNameEdit.text.toString(),
        params = binding.paramsTypeEdit.text.toString(),
        name = binding.fieldNameEdit.text.toString(),
        target = binding.resultValueEdit.text.toString(),
        signature = binding.fieldClassNameEdit.text.toString(),
        hookPoint = binding.hookPointEdit.text.toString(),
        returnClass = binding.returnClassNameEdit.text.toString(),
        remark = binding.configItemDescEdit.text.toString(),
        isEnabled = enabledFlag,
    )

    fun updateVisibility() {
        // Mask bits are 1 class, 2 method, 4 params, 8 value, 16 field name, 32 field class, 64
        // hook point and 128 return class. For example, 15 shows class, method, params and value;
        // bit 1 controls no field here, as the class field always shows.
        val mask = fieldMask(hookMode)
        setFieldVisible(
            AppUtils.hasFlag(mask, 2),
            binding.methodNameInput,
            binding.methodNameEdit
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 4),
            binding.paramsTypeInput,
            binding.paramsTypeEdit
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 8),
            binding.resultValueInput,
            binding.resultValueEdit
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 16),
            binding.fieldNameInput,
            binding.fieldNameEdit
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 32),
            binding.fieldClassNameInput,
            binding.fieldClassNameEdit
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 64),
            binding.hookPointInput,
            binding.hookPointEdit
        )
        setFieldVisible(
            AppUtils.hasFlag(mask, 128),
            binding.returnClassNameInput,
            binding.returnClassNameEdit
        )
    }

}
