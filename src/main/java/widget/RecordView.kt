/*
 * Inflates the record summary layout into this FrameLayout and exposes its refresh layout, list,
 * progress bar and empty-state text as getters that read through the binding on every access.
 */
package widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import me.galriZo.databinding.FragmentRecordSummaryBinding

/**
 * The Records page's view (fragment_record_summary): the summary list in a swipe-to-refresh
 * layout, a progress bar and the empty text.
 */
class RecordView(context: Context) : FrameLayout(context) {
    /**
     * Passing this as parent with attachToRoot true adds the inflated views as children here, so
     * they are usable once the constructor returns.
     */
    val binding = FragmentRecordSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    val swipeRefreshLayout get() = binding.swipeRefreshLayout
    val recyclerView get() = binding.recyclerView
    /**
     * The cast throws ClassCastException if the layout's bar is not a ContentLoadingProgressBar.
     */
    val progressBar get() = binding.progressBar as ContentLoadingProgressBar
    val textView get() = binding.textView
}
