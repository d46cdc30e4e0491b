package clicks

import app.data.types.ViewModelProviderLazy
import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dc.DexBrowserAdapter
import app.fileio.DexBrowserViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.galriZo.databinding.LayoutDexBrowserSelectionBinding
import q0.ViewInsetsCompat
import w4.SheetDialog
import app.ui.support.BaseBindingFragment

class DexBrowserSelectionDialog : BaseBindingFragment<LayoutDexBrowserSelectionBinding>() {

    /**
     * The view model is scoped to the activity's store, so selection state outlives this sheet and
     * is shared with other screens of the same activity.
     */
    val viewModel: DexBrowserViewModel by ViewModelProviderLazy(
        DexBrowserViewModel::class,
        { requireActivity().viewModelStore },
        { ViewModelProvider.NewInstanceFactory() },
        { requireActivity().defaultViewModelCreationExtras },
    )
    private val adapter: DexBrowserAdapter by lazy { DexBrowserAdapter() }
    private var paddingBottom: Int = 0

    override fun onBindingCreated() {
        // Captured once before the insets listener runs, so repeated inset passes add to the
        // layout's own padding instead of stacking.
        paddingBottom = binding.container.paddingBottom

        binding.list.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DexBrowserSelectionDialog.adapter
        }

        binding.selectAllButton.setOnClickListener {
            viewModel.toggleAllSelection()
        }

        binding.clearButton.setOnClickListener {
            viewModel.clearSelection()
        }

        binding.applyButton.setOnClickListener {
            viewModel.commit()
            dismiss()
        }

        // keep the original bottom padding and add the system bar inset to it
        ViewInsetsCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                paddingBottom + insets.systemWindowInsetBottom,
            )
            insets
        }

        // 监听状态更新
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submit when a newer state arrives; collection
            // stops with the view lifecycle.
            viewModel.state.collectLatest { state ->
                adapter.submitList(state.visibleItems)
            }
        }
    }

    override fun canInsetWindow(): Boolean = false

    override fun onDismiss(di: DialogInterface) {
        // Only a dirty state is committed on dismiss, so closing after Apply, which already
        // committed, does not commit again.
        if (viewModel.state.value.dirty) {
            viewModel.commit()
        }
        super.onDismiss(di)
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            val sheetDialog = dialog as? SheetDialog ?: return@let
            // ensure behavior
            if (sheetDialog.behavior == null) {
                // The behavior may not exist until the sheet is shown, so it is created here
                // before being configured.
                sheetDialog.ensureBehavior()
            }

            val behavior = sheetDialog.behavior ?: return@let
            // Skipping the collapsed state makes a downward drag dismiss the sheet rather than
            // leave it half open.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
