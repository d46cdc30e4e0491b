package app.extension.ui

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.galriZo.R

/**
 * The Assist page's view: the cards, a progress bar until the first result, the empty tip, and the
 * add button at the bottom end.
 */
class ConfigurableListView(context: Context) : FrameLayout(context) {
    val recyclerView = RecyclerView(context).apply { clipToPadding = false }
    val progressBar = ProgressBar(context)
    val emptyText = TextView(context).apply {
        setText(R.string.extension_empty_tip)
        visibility = GONE
    }
    val addConfig = FloatingActionButton(context).apply { setImageResource(R.drawable.ic_extension_add) }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(emptyText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val margin = AppUtils.dpToPx(16f).toInt()
        addView(addConfig, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
            setMargins(margin, margin, margin, margin)
        })
    }
}
