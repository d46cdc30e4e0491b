/*
 * Shows the dex files of a picked APK as a bottom sheet with a selectable list, where a tap on a
 * row or the select-all button changes the selection in a DexBrowserViewModel. Cancel calls
 * dismissCandidates, and confirm commits and closes the sheet. Each emitted state is passed to a
 * DexBrowserStateHandler tied to this fragment. Closing the sheet any other way still commits
 * while the state reports showSheet. The sheet always opens fully expanded.
 */
package clicks

import androidx.lifecycle.ViewModelLazy
import android.content.DialogInterface
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dexlist.ConfigDispatch
import app.fileio.DexBrowserViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.galriZo.databinding.LayoutDexBrowserSelectionBinding
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.support.BaseBindingFragment

/**
 * The selection sheet: the dex files of a picked APK, to choose which are read into the tree.
 */
@Suppress("UNCHECKED_CAST")
class DexBrowserSelectionDialog : BaseBindingFragment<LayoutDexBrowserSelectionBinding>() {

    /**
     * The view model is built by DexBrowserViewModel.Factory, and its store and creation extras
     * come from the two ViewModelStoreProvider lambdas, selected by 0 and 1.
     */
    val viewModel: DexBrowserViewModel by ViewModelLazy(
        DexBrowserViewModel::class,
        ViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        { DexBrowserViewModel.Factory },
        ViewModelStoreProvider(this, 1) as () -> CreationExtras,
    )

    // FactoryInitializer kind 8: a tap on a dex file selects or unselects it.
    val adapter: ConfigDispatch by lazy { ConfigDispatch(viewModel::toggleDexCandidateSelection) }
    /**
     * This holds the layout's own bottom padding, so the inset listener adds to a fixed base
     * rather than to its last result.
     */
    private var paddingBottom: Int = 0

    override fun setupViews() {
        // This is read before the inset listener is installed, so it is the layout's value. For
        // example, 16 px padding plus a 48 px bar gives 64 px on every dispatch, never 112.
        paddingBottom = binding.root.paddingBottom

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DexBrowserSelectionDialog.adapter
        }

        binding.selectAllButton.setOnClickListener {
            viewModel.toggleAllSelection()
        }

        binding.cancelButton.setOnClickListener {
            viewModel.dismissCandidates()
        }

        binding.confirmButton.setOnClickListener {
            // Commit runs before dismiss, and onDismiss commits again only if the state still
            // reports showSheet.
            viewModel.commit()
            dismiss()
        }

        // keep the original bottom padding and add the system bar inset to it
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                paddingBottom + insets.systemWindowInsetBottom,
            )
            // The insets are returned unchanged, not consumed.
            insets
        }

        // 监听状态更新
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older state once a newer one arrives, and the
            // view lifecycle scope stops collection when the view is destroyed.
            viewModel.state.collectLatest { state ->
                DexBrowserStateHandler(1, this@DexBrowserSelectionDialog).emit(state)
            }
        }
    }

    /**
     * Returns false because the listener in setupViews pads the root itself.
     */
    override fun shouldApplyInsets(): Boolean = false

    /** Closes the sheet; the state may already be saved when the state asks for it. */
    fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(di: DialogInterface) {
        // Back presses and outside taps also reach here, so an open sheet's selection is committed
        // rather than lost.
        if (viewModel.state.value.showSheet) {
            viewModel.commit()
        }
        super.onDismiss(di)
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            val sheetDialog = dialog as? BottomSheetDialog ?: return@let
            // ensure behavior
            if (sheetDialog.behavior == null) {
                sheetDialog.behavior
            }

            val behavior = sheetDialog.behavior ?: return@let
            // skipCollapsed makes dragging down hide the sheet instead of stopping at a collapsed
            // height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
