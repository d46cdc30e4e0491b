package me.galriZo.feature.extension.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.config.BlockDialogConfig
import app.dialog.handlers.DisableDialogAction
import app.dialog.handlers.DisableDialogListener
import app.dialog.handlers.DisableDialogViewModelLambda
import app.dialog.handlers.FragmentMenuCallback
import app.dialog.handlers.RegexInputWatcher
import app.ui.TextInputRow
import app.ui.support.BackPressFragment
import app.util.AppUtils
import com.google.android.material.chip.Chip
import me.galriZo.R
import me.galriZo.core.ui.custom.ChipPreference
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import me.galriZo.databinding.LayoutInputKeywordBinding
import viewmodel.ExtensionViewModel

/**
 * Blocks the hooked app's dialogs and popups whose text matches a keyword or whose view has a
 * listed id.
 */
class DisableDialogFragment : BackPressFragment() {
    @Suppress("UNCHECKED_CAST")
    private val viewModel by ViewModelLazy(
        ExtensionViewModel::class,
        DisableDialogViewModelLambda(this, 0) as () -> ViewModelStore,
        DisableDialogViewModelLambda(this, 2) as () -> ViewModelProvider.Factory,
        DisableDialogViewModelLambda(this, 1) as () -> CreationExtras
    )
    lateinit var dialogBlockConfig: BlockDialogConfig
    private lateinit var keywords: ChipPreference
    private lateinit var ids: ChipPreference

    /** The activity whose view model holds the edited config. */
    fun getOwner(): FragmentActivity = requireActivity()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        dialogBlockConfig = viewModel.extConfig.blockDialog.copy()
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val category = PreferenceCategory(context).apply {
            title = getString(R.string.extension_block_dialog)
            isIconSpaceReserved = false
        }
        screen.addPreference(category)
        val keywordSwitch = switch(R.string.record_dialog_block_keyword, dialogBlockConfig.keywordEnable, 0)
        val addKeyword = Preference(context).apply {
            title = getString(R.string.extension_dialog_add_keyword)
            isIconSpaceReserved = false
            onPreferenceClickListener = DisableDialogListener(this@DisableDialogFragment, 0)
        }
        keywords = ChipPreference(context, DisableDialogAction(this, 4)).apply {
            chipNames = dialogBlockConfig.keywords.toMutableList()
        }
        val idSwitch = switch(R.string.record_dialog_block_id, dialogBlockConfig.idEnable, 1)
        val addId = Preference(context).apply {
            title = getString(R.string.extension_dialog_add_id)
            isIconSpaceReserved = false
            onPreferenceClickListener = DisableDialogListener(this@DisableDialogFragment, 1)
        }
        ids = ChipPreference(context, DisableDialogAction(this, 3)).apply {
            chipNames = dialogBlockConfig.ids.toMutableList()
        }
        AppUtils.addPreferences(category, keywordSwitch, addKeyword, keywords, idSwitch, addId, ids)
        preferenceScreen = screen
    }

    private fun switch(title: Int, checked: Boolean, kind: Int) = MaterialSwitchPreference(requireContext()).apply {
        isPersistent = false
        this.title = getString(title)
        isIconSpaceReserved = false
        isChecked = checked
        val listener = DisableDialogListener(this@DisableDialogFragment, kind)
        setOnPreferenceChangeListener { _, value -> listener.onChanged(value); true }
    }

    override fun initViews() {
        onBackPressedCallback.isEnabled = true
        requireActivity().addMenuProvider(FragmentMenuCallback(1, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** Asks for a keyword (a regular expression, tried on a test text) and adds it. */
    fun showDialog(chip: Chip?) {
        val binding = LayoutInputKeywordBinding.inflate(LayoutInflater.from(requireContext()))
        binding.keywordEdit.addTextChangedListener(RegexInputWatcher(this, binding, 1))
        binding.testEdit.addTextChangedListener(RegexInputWatcher(this, binding, 0))
        AppUtils.createDialog(
            requireContext(),
            title = getString(R.string.extension_dialog_add_keyword),
            positiveText = getString(R.string.dialog_confirm),
            positiveListener = {
                val keyword = binding.keywordEdit.text.toString()
                if (keyword.isNotEmpty() && runCatching { Regex(keyword) }.isSuccess) {
                    dialogBlockConfig.keywords += keyword
                    keywords.chipNames.add(keyword)
                    keywords.addChip(keyword)
                }
            },
            negativeText = getString(R.string.dialog_cancel),
            customView = binding.root
        ).show()
    }

    /** Asks for a view id (its resource name) and adds it. */
    fun showIdDialog(chip: Chip?) {
        val row = TextInputRow(requireContext())
        AppUtils.createDialog(
            requireContext(),
            title = getString(R.string.extension_dialog_add_id),
            positiveText = getString(R.string.dialog_confirm),
            positiveListener = {
                val id = row.editText.text.toString().trim()
                if (id.isNotEmpty()) {
                    dialogBlockConfig.ids += id
                    ids.chipNames.add(id)
                    ids.addChip(id)
                }
            },
            negativeText = getString(R.string.dialog_cancel),
            customView = row
        ).show()
    }

    /** A keyword chip's close icon: the keyword goes. */
    fun onKeywordClose(chip: Chip) {
        dialogBlockConfig.keywords -= chip.text.toString()
        keywords.chipNames.remove(chip.text.toString())
        keywords.chipGroup.removeView(chip)
    }

    /** An id chip's close icon: the id goes. */
    fun onIdClose(chip: Chip) {
        dialogBlockConfig.ids -= chip.text.toString()
        ids.chipNames.remove(chip.text.toString())
        ids.chipGroup.removeView(chip)
    }

    override fun handleUnsavedChanges() {
        AppUtils.showSaveConfirmDialog(
            requireContext(),
            DisableDialogAction(this, 0),
            DisableDialogAction(this, 1),
            DisableDialogAction(this, 2)
        )
    }

    // true when the edited config still matches the one in the view model
    override fun onBackPressed(): Boolean = dialogBlockConfig == viewModel.extConfig.blockDialog

    /** Puts the edited part into the view model's config; with [exit] the screen closes. */
    fun saveConfig(exit: Boolean) {
        viewModel.extConfig = viewModel.extConfig.copy(blockDialog = dialogBlockConfig.copy())
        if (exit) {
            findNavController().navigateUp()
        }
    }
}
