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
import app.config.ClipboardConfig
import app.dialog.handlers.ClipboardDialogAction
import app.dialog.handlers.ClipboardListener
import app.dialog.handlers.ClipboardViewModelLambda
import app.dialog.handlers.FragmentMenuCallback
import app.dialog.handlers.RegexInputWatcher
import app.ui.support.BackPressFragment
import app.util.AppUtils
import com.google.android.material.chip.Chip
import me.galriZo.R
import me.galriZo.core.ui.custom.ChipPreference
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import me.galriZo.databinding.LayoutInputKeywordBinding
import viewmodel.ExtensionViewModel

/**
 * The clipboard extension: the keywords (regular expressions, each tried on a test text before it
 * is added) clipboard text is matched against, and what happens on a match.
 */
class ClipboardFragment : BackPressFragment() {
    @Suppress("UNCHECKED_CAST")
    private val viewModel by ViewModelLazy(
        ExtensionViewModel::class,
        ClipboardViewModelLambda(this, 0) as () -> ViewModelStore,
        ClipboardViewModelLambda(this, 2) as () -> ViewModelProvider.Factory,
        ClipboardViewModelLambda(this, 1) as () -> CreationExtras
    )
    lateinit var clipboardConfig: ClipboardConfig
    private lateinit var keywords: ChipPreference

    /** The activity whose view model holds the edited config. */
    fun getOwner(): FragmentActivity = requireActivity()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        clipboardConfig = viewModel.extConfig.clipboard.copy()
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val category = PreferenceCategory(context).apply {
            title = getString(R.string.extension_clipboard)
            isIconSpaceReserved = false
        }
        screen.addPreference(category)
        val switches = listOf(
            R.string.extension_clip_keyword_enable to clipboardConfig.keywordEnable,
            R.string.extension_clip_auto_clear to clipboardConfig.autoClear,
            R.string.extension_clip_notify to clipboardConfig.notify,
        ).mapIndexed { kind, (title, checked) ->
            MaterialSwitchPreference(context).apply {
                isPersistent = false
                this.title = getString(title)
                isIconSpaceReserved = false
                isChecked = checked
                val listener = ClipboardListener(this@ClipboardFragment, kind)
                setOnPreferenceChangeListener { _, value -> listener.onChanged(value); true }
            }
        }
        val add = Preference(context).apply {
            title = getString(R.string.extension_clip_add_keyword)
            isIconSpaceReserved = false
            onPreferenceClickListener = ClipboardListener(this@ClipboardFragment, 0)
        }
        keywords = ChipPreference(context, ClipboardDialogAction(this, 1)).apply {
            chipNames = clipboardConfig.keywords.toMutableList()
        }
        AppUtils.addPreferences(category, *switches.toTypedArray(), add, keywords)
        preferenceScreen = screen
    }

    override fun initViews() {
        onBackPressedCallback.isEnabled = true
        requireActivity().addMenuProvider(FragmentMenuCallback(0, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** Asks for a keyword and adds it; the test text shows whether the expression matches. */
    fun showDialog(chip: Chip?) {
        val binding = LayoutInputKeywordBinding.inflate(LayoutInflater.from(requireContext()))
        binding.keywordEdit.addTextChangedListener(RegexInputWatcher(this, binding, 1))
        binding.testEdit.addTextChangedListener(RegexInputWatcher(this, binding, 0))
        AppUtils.createDialog(
            requireContext(),
            title = getString(R.string.extension_clip_add_keyword),
            positiveText = getString(R.string.dialog_confirm),
            positiveListener = {
                val keyword = binding.keywordEdit.text.toString()
                // Only an expression that compiles is kept.
                if (keyword.isNotEmpty() && runCatching { Regex(keyword) }.isSuccess) {
                    clipboardConfig.keywords += keyword
                    keywords.chipNames.add(keyword)
                    keywords.addChip(keyword)
                }
            },
            negativeText = getString(R.string.dialog_cancel),
            customView = binding.root
        ).show()
    }

    /** A keyword chip's close icon: the keyword goes. */
    fun onKeywordClose(chip: Chip) {
        clipboardConfig.keywords -= chip.text.toString()
        keywords.chipNames.remove(chip.text.toString())
        keywords.chipGroup.removeView(chip)
    }

    override fun handleUnsavedChanges() {
        AppUtils.showSaveConfirmDialog(
            requireContext(),
            ClipboardDialogAction(this, 2),
            ClipboardDialogAction(this, 3),
            ClipboardDialogAction(this, 0)
        )
    }

    // true when the edited config still matches the one in the view model
    override fun onBackPressed(): Boolean = clipboardConfig == viewModel.extConfig.clipboard

    /** Puts the edited part into the view model's config; with [exit] the screen closes. */
    fun saveConfig(exit: Boolean) {
        viewModel.extConfig = viewModel.extConfig.copy(clipboard = clipboardConfig.copy())
        if (exit) {
            findNavController().navigateUp()
        }
    }
}
