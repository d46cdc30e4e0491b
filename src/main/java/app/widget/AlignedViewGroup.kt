package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Base of the rows that measure and place their children by hand.
 */
abstract class AlignedViewGroup(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    companion object {
        /**
         * Lays [child] out at its measured size with its top-left corner at [left], [top] (the
         * last argument, a default-argument mask at the call sites, is not read).
         */
        @JvmStatic
        fun placeChild(parent: ViewGroup, child: View, left: Int, top: Int, mask: Int) {
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }

        /** The height spec of [child] from its layout height: exact, the parent's, or unbounded. */
        @JvmStatic
        fun childHeightSpec(child: View, parent: ViewGroup): Int = when (val height = child.layoutParams.height) {
            LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(parent.measuredHeight, MeasureSpec.EXACTLY)
            LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else -> MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
    }
}
