/*
 * Builds a clickable restore-list row in code: a 24dp icon, then a column of two text lines
 * filling the rest of the width. Every dp size is multiplied by the screen density and truncated,
 * so 16dp at density 2.625 becomes 42 pixels.
 */
package backups

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the restore list: the place's icon, the backup's name and its time and size.
 */
class RestoreItemView(context: Context) : LinearLayout(context) {
    val icon = ImageView(context)
    val desc = TextView(context)
    val time = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val dp = resources.displayMetrics.density
        setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
        // Lets the row itself take taps, with no child needing to.
        isClickable = true
        addView(icon, LayoutParams((24 * dp).toInt(), (24 * dp).toInt()).apply { marginEnd = (16 * dp).toInt() })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(desc)
        texts.addView(time)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
