/*
 * Lays out one horizontal row in code. The RecordItemContainer takes all leftover width through
 * weight 1, and the delete image sits at its right. Both children are public, so the caller fills
 * the row and handles the delete click.
 */
package recordviews

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import me.galriZo.R
import widgets.RecordItemContainer

/**
 * A row of the Records summary (one app or one record type): the row body and a delete button.
 */
class RecordPackView(context: Context) : LinearLayout(context) {
    val container = RecordItemContainer(context)
    val delete = AppCompatImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val dp = resources.displayMetrics.density
        addView(container, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        delete.setImageResource(R.drawable.ic_record_delete)
        delete.isClickable = true
        // 40 dp turned to pixels and truncated: at density 2.75, 40 × 2.75 = 110 px per side.
        addView(delete, LayoutParams((40 * dp).toInt(), (40 * dp).toInt()))
    }
}
