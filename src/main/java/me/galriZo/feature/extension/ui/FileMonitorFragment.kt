/*
 * Shows a settings screen for one file-monitor configuration and hands each control's edits to a
 * listener, without touching the stored config until a save. onCreatePreferences copies the config
 * from the shared view model into fileMonitorConfig and builds five switches and one seek bar from
 * it. Each control gets a FileMonitorConsumer that carries this fragment and its own index from 0
 * to 5. On back, onBackPressed compares the working copy with the view model's config. saveConfig
 * writes the copy back into the view model's state, and leaves the screen only when its flag is
 * set.
 */
package me.galriZo.feature.extension.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceCategory
import androidx.preference.SeekBarPreference
import android.util.Log
import app.config.FileMonitorConfig
import app.dialog.handlers.FileMonitorConsumer
import app.dialog.handlers.FileMonitorDialogAction
import app.dialog.handlers.FragmentMenuCallback
import androidx.navigation.fragment.findNavController
import me.galriZo.R
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import app.ui.support.BackPressFragment
import app.util.AppUtils
import viewmodel.ExtensionViewModel

class FileMonitorFragment : BackPressFragment() {

    lateinit var fileMonitorConfig: FileMonitorConfig
    private val viewModel: ExtensionViewModel by activityViewModels()
    /**
     * Navigation controller, looked up lazily and used only by saveConfig.
     */
    private val fileHookManager by lazy { findNavController() }

    override fun initViews() {
        onBackPressedCallback.isEnabled = true
        // The menu provider is tied to the view's lifecycle, so it is shown only while the view is
        // resumed and is dropped when the view is destroyed.
        requireActivity().addMenuProvider(FragmentMenuCallback(3, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // If the state or its config is null, no screen is built and only a warning is logged.
        viewModel.state.value?.config?.let { config ->
            // update property with settings
            fileMonitorConfig = config.copy()
            // Every control sets isPersistent to false, so nothing is written to shared
            // preferences. Each initial value comes from the working copy fileMonitorConfig.
            val allowCreateFile = MaterialSwitchPreference(requireContext()).apply {
                isPersistent = false
                title = getString(R.string.extension_file_create_file)
                isIconSpaceReserved = false
                isChecked = fileMonitorConfig.createFile
                setOnPreferenceChangeListener(FileMonitorConsumer(this@FileMonitorFragment, 0))
            }
            val allowDeleteFile = MaterialSwitchPreference(requireContext()).apply {
                isPersistent = false
                title = getString(R.string.extension_file_delete_file)
                isIconSpaceReserved = false
                isChecked = fileMonitorConfig.deleteFile
                setOnPreferenceChangeListener(FileMonitorConsumer(this@FileMonitorFragment, 1))
            }

            val allowWriteFile = MaterialSwitchPreference(requireContext()).apply {
                isPersistent = false
                title = getString(R.string.extension_file_write_file)
                isIconSpaceReserved = false
                isChecked = fileMonitorConfig.outputFile
                // Index 2 is the write switch, bound to outputFile, and index 3 is the read
                // switch, bound to inputFile.
                setOnPreferenceChangeListener(FileMonitorConsumer(this@FileMonitorFragment, 2))
            }

            val allowReadFile = MaterialSwitchPreference(requireContext()).apply {
                isPersistent = false
                title = getString(R.string.extension_file_read_file)
                isIconSpaceReserved = false
                isChecked = fileMonitorConfig.inputFile
                setOnPreferenceChangeListener(FileMonitorConsumer(this@FileMonitorFragment, 3))
            }

            val allowReadAssetsFile = MaterialSwitchPreference(requireContext()).apply {
                isPersistent = false
                title = getString(R.string.extension_file_read_assets_file)
                isIconSpaceReserved = false
                isChecked = fileMonitorConfig.assetsFile
                setOnPreferenceChangeListener(FileMonitorConsumer(this@FileMonitorFragment, 4))
            }

            val maxCachedBuffer = SeekBarPreference(requireContext()).apply {
                isPersistent = false
                title = getString(R.string.extension_file_set_cache_size)
                summary = getString(R.string.extension_file_summary_set_cache_size)
                isIconSpaceReserved = false
                // The minimum stays at its default of 0. A cacheSize of 600 is clamped by the seek
                // bar and shows as 512.
                max = 512
                value = fileMonitorConfig.cacheSize
                showSeekBarValue = true
                setOnPreferenceChangeListener(FileMonitorConsumer(this@FileMonitorFragment, 5))
            }

            val supportOptionCategory = PreferenceCategory(requireContext()).apply {
                title = getString(R.string.extension_file_operation)
                isIconSpaceReserved = false
            }

            val screen = preferenceManager.createPreferenceScreen(requireContext())
            // The category joins the screen before it gets children, so it already has a
            // preference manager when they are added.
            screen.addPreference(supportOptionCategory)
            // The screen order puts read before write, while the listener indices put write (2)
            // before read (3).
            AppUtils.addPreferences(
                supportOptionCategory,
                allowCreateFile,
                allowDeleteFile,
                allowReadFile,
                allowWriteFile,
                allowReadAssetsFile,
                maxCachedBuffer
            )
            preferenceScreen = screen
        } ?: run { Log.w("FileMonitorFragment", "FileMonitorConfig is null...") }
    }

    override fun handleUnsavedChanges() {
        // The dialog gets three actions for this fragment, with indices 0, 1 and 2.
        AppUtils.showSaveConfirmDialog(
            requireContext(),
            FileMonitorDialogAction(this, 0),
            FileMonitorDialogAction(this, 1),
            FileMonitorDialogAction(this, 2)
        )
    }

    // true when the edited config still matches the stored one
    override fun onBackPressed(): Boolean {
        // This needs the view model's state to be non-null.
        return this.fileMonitorConfig == viewModel.state.value!!.config
    }

    fun saveConfig(reboot: Boolean) {
        val config = fileMonitorConfig
        with(viewModel) {
            // The whole state is replaced by a copy in which only config changes, so its other
            // fields are kept.
            mutableState.value = state.value!!.copy(config = config)
        }
        // Only a save that asks for it leaves the screen; a plain save changes the stored state
        // alone.
        if (reboot) {
            fileHookManager.navigateUp()
        }
    }
}
