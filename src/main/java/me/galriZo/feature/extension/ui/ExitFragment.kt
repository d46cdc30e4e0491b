package me.galriZo.feature.extension.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceCategory
import app.config.ExtExitConfig
import app.dialog.handlers.ExitFragmentConsumer
import app.dialog.handlers.ExitFragmentViewModelLambda
import app.dialog.handlers.FragmentMenuCallback
import app.ui.support.BackPressFragment
import app.util.AppUtils
import me.galriZo.R
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import viewmodel.ExtensionViewModel

/**
 * Keeps the hooked app from finishing, exiting or killing itself, and records its crashes.
 */
class ExitFragment : BackPressFragment() {
    @Suppress("UNCHECKED_CAST")
    private val viewModel by ViewModelLazy(
        ExtensionViewModel::class,
        ExitFragmentViewModelLambda(this, 0) as () -> ViewModelStore,
        ExitFragmentViewModelLambda(this, 2) as () -> ViewModelProvider.Factory,
        ExitFragmentViewModelLambda(this, 1) as () -> CreationExtras
    )
    lateinit var exitConfig: ExtExitConfig

    /** The activity whose view model holds the edited config. */
    fun getOwner(): FragmentActivity = requireActivity()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        exitConfig = viewModel.extConfig.exit.copy()
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val category = PreferenceCategory(context).apply {
            title = getString(R.string.extension_exit)
            isIconSpaceReserved = false
        }
        screen.addPreference(category)
        // ExitFragmentConsumer's kinds in order: finish, exit, kill, record crash.
        val switches = listOf(
            R.string.extension_exit_finish to exitConfig.finish,
            R.string.extension_exit_exit to exitConfig.exit,
            R.string.extension_exit_kill to exitConfig.kill,
            R.string.extension_exit_record_crash to exitConfig.recordCrash,
        ).mapIndexed { kind, (title, checked) ->
            MaterialSwitchPreference(context).apply {
                isPersistent = false
                this.title = getString(title)
                isIconSpaceReserved = false
                isChecked = checked
                val consumer = ExitFragmentConsumer(this@ExitFragment, kind)
                setOnPreferenceChangeListener { _, value -> consumer.onChanged(value); true }
            }
        }
        AppUtils.addPreferences(category, *switches.toTypedArray())
        preferenceScreen = screen
    }

    override fun initViews() {
        onBackPressedCallback.isEnabled = true
        requireActivity().addMenuProvider(FragmentMenuCallback(2, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun handleUnsavedChanges() {
        AppUtils.showSaveConfirmDialog(requireContext(), { saveConfig(true) }, { exit() }, { saveConfig(false) })
    }

    // true when the edited config still matches the one in the view model
    override fun onBackPressed(): Boolean = exitConfig == viewModel.extConfig.exit

    /** Puts the edited part into the view model's config; with [exit] the screen closes. */
    fun saveConfig(exit: Boolean) {
        viewModel.extConfig = viewModel.extConfig.copy(exit = exitConfig.copy())
        if (exit) {
            findNavController().navigateUp()
        }
    }
}
