package me.galriZo.feature.extension.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceCategory
import app.config.RecordSettings
import app.dialog.handlers.FragmentMenuCallback
import app.dialog.handlers.RecordSettingsCallback
import app.ui.support.BackPressFragment
import app.util.AppUtils
import me.galriZo.R
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import viewmodel.ExtensionViewModel

/**
 * How the hooked app's records are analysed: call stacks, and base64 and hex strings.
 */
class RecordSettingsFragment : BackPressFragment() {
    private val viewModel: ExtensionViewModel by activityViewModels()
    lateinit var recordSettings: RecordSettings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        recordSettings = viewModel.extConfig.recordSettings.copy()
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val category = PreferenceCategory(context).apply {
            title = getString(R.string.extension_record_settings)
            isIconSpaceReserved = false
        }
        screen.addPreference(category)
        val stack = switch(R.string.extension_record_stack, recordSettings.enableStack) { recordSettings.enableStack = it }
        val base64 = switch(R.string.extension_record_base64, recordSettings.enableBase64) { recordSettings.enableBase64 = it }
        val hex = switch(R.string.extension_record_hex, recordSettings.enableHex) { recordSettings.enableHex = it }
        AppUtils.addPreferences(category, stack, base64, hex)
        preferenceScreen = screen
    }

    private fun switch(title: Int, checked: Boolean, set: (Boolean) -> Unit) = MaterialSwitchPreference(requireContext()).apply {
        isPersistent = false
        this.title = getString(title)
        isIconSpaceReserved = false
        isChecked = checked
        setOnPreferenceChangeListener { _, value -> set(value as Boolean); true }
    }

    override fun initViews() {
        onBackPressedCallback.isEnabled = true
        requireActivity().addMenuProvider(FragmentMenuCallback(6, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun handleUnsavedChanges() {
        AppUtils.showSaveConfirmDialog(
            requireContext(),
            RecordSettingsCallback(this, 0),
            RecordSettingsCallback(this, 1),
            RecordSettingsCallback(this, 2)
        )
    }

    // true when the edited settings still match the ones in the view model
    override fun onBackPressed(): Boolean = recordSettings == viewModel.extConfig.recordSettings

    /** Puts the edited part into the view model's config; with [exit] the screen closes. */
    fun saveConfig(exit: Boolean) {
        viewModel.extConfig = viewModel.extConfig.copy(recordSettings = recordSettings.copy())
        if (exit) {
            findNavController().navigateUp()
        }
    }
}
