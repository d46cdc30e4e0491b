/*
 * A centred, clickable text view with equal padding on all sides: 8 dp by density, e.g. 24 px at
 * density 3.
 */
package views

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The mark / unmark button of a record row.
 */
class MarkTextView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
    }
}
