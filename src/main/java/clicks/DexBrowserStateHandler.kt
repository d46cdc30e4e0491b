/*
 * Collects emitted values into the dex browser screens, chosen by kind: 0 renders a DexUiState
 * onto DexBrowserActivity, 1 renders it onto DexBrowserSelectionDialog, and other kinds forward
 * each PagingConfig into a producer's channel. The activity path also shows or dismisses the
 * selection sheet by its fragment tag, and the sheet path mirrors this by dismissing itself. As a
 * FunctionAdapter, equality and hashing go through a function reference built from kind and
 * target.
 */
package clicks

import android.view.View
import app.config.DexUiState
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import me.galriZo.R
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity
import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingConfig
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.google.android.material.color.MaterialColors

class DexBrowserStateHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : FlowCollector<Any?>, FunctionAdapter {
    override suspend fun emit(state: Any?) {
        val unit = Unit
        return when (kind) {
            // Renders the browser state on the activity.
            0 -> {
                val uiState = state as DexUiState
                with(target as DexBrowserActivity) {
                    val requestCode = DexBrowserActivity.REQUEST_CODE
                    val errorRes = uiState.error
                    val sourceRes = uiState.loadingMessage
                    val items = uiState.nodes.orEmpty()
                    val errorText = uiState.errorPlaceholder
                    val uiLoading = uiState.isLoading
                    // An error counts when a resource id is set or the placeholder text is
                    // non-blank. For example, error null and placeholder null gives false.
                    val hasError = errorRes != null || (errorText != null && !errorText.isBlank())
                    // A resource error wins over placeholder text, and the unknown-error string
                    // fills in when neither gives text.
                    val safeErrorText = when {
                        errorRes != null -> getString(errorRes)
                        errorText.isNullOrBlank() -> getString(R.string.common_unknown_error)
                        else -> errorText
                    }
                    dcHolder.setItems(items)

                    binding.progress.visibility = if (uiLoading) View.VISIBLE else View.GONE
                    binding.sourceTitle.visibility = if (uiLoading && sourceRes != null) View.VISIBLE else View.GONE
                    binding.sourceTitle.text = sourceRes?.let { getString(it) } ?: ""
                    // While loading, the error, list and empty text are all hidden. Otherwise
                    // exactly one shows: the error if there is one, else the list when it has
                    // items, else the empty text.
                    binding.errorText.visibility = if (uiLoading || !hasError) View.GONE else View.VISIBLE
                    binding.itemList.visibility = if (uiLoading || hasError || items.isEmpty()) View.GONE else View.VISIBLE
                    binding.emptyText.visibility = if (uiLoading || hasError || items.isNotEmpty()) View.GONE else View.VISIBLE
                    if (hasError) {
                        binding.errorText.text = getString(R.string.dex_browser_error_format, safeErrorText)
                    }
                    // The empty message tells a loaded source with no nodes apart from no source
                    // being chosen yet.
                    binding.emptyText.text = if (uiState.hasSource) {
                        getString(R.string.dex_browser_empty)
                    } else {
                        getString(R.string.dex_browser_select_source_tip)
                    }
                    // The sheet is found only by this tag, so showing it must use the same tag. A
                    // fragment of another type under the tag reads as null.
                    val currentSheet = supportFragmentManager.findFragmentByTag("DexSelectionBottomSheet") as? DexBrowserSelectionDialog
                    if (!uiState.showSheet) {
                        currentSheet?.dismissSheet()
                    } else if (currentSheet == null && !supportFragmentManager.isStateSaved) {
                        DexBrowserSelectionDialog().show(supportFragmentManager, "DexSelectionBottomSheet")
                    }
                    unit
                }
            }

            // Renders the selection state on the bottom sheet.
            1 -> {
                val uiState = state as DexUiState
                with(target as DexBrowserSelectionDialog) {
                    val uiSelecting = uiState.showSheet
                    val uiSourceName = uiState.batchTitle
                    val uiSelected = uiState.selectedCandidateIds
                    val items = uiState.candidates.orEmpty()
                    // When the sheet is not wanted, it dismisses itself and leaves its views
                    // untouched.
                    if (!uiSelecting) {
                        dismissSheet()
                        return unit
                    }

                    val selectedCount = uiSelected.size
                    // All-selected needs a non-empty candidate list. With 3 candidates and 3
                    // selected ids the button offers unselect all; with 0 candidates it offers
                    // select all.
                    val isAllSelected = items.isNotEmpty() && selectedCount == items.size
                    adapter.run {
                        this.items = items
                        this.selected = uiSelected
                        notifyChanged()
                    }
                    binding.sourceView.visibility = if (uiSourceName.isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.sourceView.text = uiSourceName?.let {
                        getString(R.string.dex_browser_select_dialog_source, it)
                    } ?: ""
                    binding.selectedCountView.text = getString(
                        R.string.dex_browser_select_dialog_selected_count,
                        selectedCount,
                    )
                    binding.selectedCountView.setTextColor(
                        MaterialColors.getColor(
                            binding.selectedCountView,
                            if (selectedCount > 0) R.attr.colorPrimary else R.attr.colorError,
                        ),
                    )
                    binding.selectAllButton.text = getString(
                        if (isAllSelected) R.string.dex_browser_unselect_all else R.string.dex_browser_select_all,
                    )
                    binding.confirmButton.isEnabled = selectedCount > 0
                    unit
                }
            }

            else -> {
                // send may suspend when the channel cannot take the value yet. The suspended
                // marker is passed up so the caller suspends too; otherwise Unit is returned.
                val result = (target as ProducerScope<PagingConfig>).channel.send(state as PagingConfig)
                if (result == COROUTINE_SUSPENDED) result else unit
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            // Bound references to the screens' state rendering, which kinds 0 and 1 do.
            0 -> FunctionReferenceImpl(1, target as DexBrowserActivity, DexBrowserActivity::class.java, "render", "render(Lapp/config/DexUiState;)V", 0)
            1 -> FunctionReferenceImpl(
                1,
                target as DexBrowserSelectionDialog,
                DexBrowserSelectionDialog::class.java,
                "render", "render(Lapp/config/DexUiState;)V", 0,
            )

            else -> FunctionReferenceImpl(
                2,
                target as ProducerScope<*>,
                ProducerScope::class.java,
                "send",
                "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
            )
        }

    /**
     * Any collector that is also a FunctionAdapter with an equal delegate matches. Handlers built
     * with the same kind and target therefore compare equal, and hashCode stays consistent with
     * this.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
