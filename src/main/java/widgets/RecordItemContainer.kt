/*
 * Lays out a record row body horizontally: a fixed 40 dp icon, a weighted column with the title
 * above the description, and a tip at its natural width at the end. Padding and sizes are
 * converted from dp with the display density.
 */
package widgets

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The body of a record row: icon, title and description, and a tip at the end.
 */
class RecordItemContainer(context: Context) : LinearLayout(context) {
    val icon = AppCompatImageView(context)
    val title = AppCompatTextView(context)
    val desc = AppCompatTextView(context)
    val tip = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val dp = resources.displayMetrics.density
        val padding = (12 * dp).toInt()
        setPadding(padding, padding, padding, padding)
        // Clickable and long-clickable, the body consumes both kinds of press itself.
        isClickable = true
        isLongClickable = true
        addView(icon, LayoutParams((40 * dp).toInt(), (40 * dp).toInt()))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding, 0, padding, 0)
            addView(title)
            addView(desc)
        }
        // Width 0 with weight 1 gives the text column all the width left after the icon and tip,
        // so long text wraps and does not push the tip off the row.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tip)
    }
}
