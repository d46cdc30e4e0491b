/*
 * Supplies the measuring and placing steps for rows laid out by hand. Children are measured
 * against this row's own measured size, then placed at explicit offsets from the left or from the
 * right edge. Several members are extra names that forward to the same helper.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Base of the rows that measure and place their children by hand.
 */
abstract class AlignedViewGroup(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /** Measures [child] by its layout params within this row's measure specs. */
    fun measureChild(child: View) {
        // The row's measured width is an AT_MOST cap, so a child with a fixed width gets exactly
        // that width, while MATCH_PARENT or WRAP_CONTENT gets at most the row's width. Because
        // measuredWidth is read here, the row must set its own measured size first; before that
        // the width is 0.
        child.measure(
            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), 0, child.layoutParams.width),
            childHeightSpec(child, this)
        )
    }

    /** The same as [measureChild]. */
    fun measureSwitch(child: View) = measureChild(child)

    /** The measured width of [child] with its start and end margins. */
    fun getMarginWidth(child: View): Int {
        // A child without MarginLayoutParams counts zero margins instead of failing the cast.
        val lp = child.layoutParams as? MarginLayoutParams
        return child.measuredWidth + (lp?.marginStart ?: 0) + (lp?.marginEnd ?: 0)
    }

    /** The measured height of [child] with its top and bottom margins. */
    fun getMarginHeight(child: View): Int {
        val lp = child.layoutParams as? MarginLayoutParams
        return child.measuredHeight + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
    }

    /** The same as [getMarginHeight]. */
    fun getMeasuredHeightWithMargins(child: View) = getMarginHeight(child)

    /** The same as [childHeightSpec]. */
    fun getChildHeightMeasureSpec(child: View, parent: ViewGroup) = childHeightSpec(child, parent)

    /** The same as [placeChild]. */
    fun layoutChild(parent: ViewGroup, child: View, left: Int, top: Int, mask: Int) = placeChild(parent, child, left, top, mask)

    /** The top at which [child] sits centred in [parent]'s height. */
    fun verticalOffset(child: View, parent: ViewGroup): Int = (parent.measuredHeight - child.measuredHeight) / 2

    /** The same as [verticalOffset]. */
    fun getCenteredTop(child: View, parent: ViewGroup) = verticalOffset(child, parent)

    /** The same as [verticalOffset]. */
    fun centerOffset(child: View, parent: ViewGroup) = verticalOffset(child, parent)

    /** The same as [measureChild]. */
    fun measureIcon(child: View) = measureChild(child)

    companion object {
        /**
         * Lays [child] out at its measured size with its top at [top]. The last argument is the
         * default-argument mask of the call sites: 8 means the caller asked for placing from the
         * end, so [left] is then the distance from [parent]'s right edge; otherwise (12) it is
         * the left edge.
         */
        @JvmStatic
        fun placeChild(parent: ViewGroup, child: View, left: Int, top: Int, mask: Int) {
            // For example, with a parent 300 wide, a child 40 wide, left 16 and mask 8, x is 300 -
            // 16 - 40 = 244, so the child's right edge sits 16 px from the parent's right. Any
            // other mask uses 16 as x.
            val x = if (mask == 8) parent.measuredWidth - left - child.measuredWidth else left
            // Only layout happens here, so the child must already be measured; its measured size
            // sets both edges.
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
        }

        /** The height spec of [child] from its layout height: exact, the parent's, or unbounded. */
        @JvmStatic
        fun childHeightSpec(child: View, parent: ViewGroup): Int = when (val height = child.layoutParams.height) {
            // This reads parent.measuredHeight, so the parent's height must be known before the
            // child is measured, or a MATCH_PARENT child gets 0.
            LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(parent.measuredHeight, MeasureSpec.EXACTLY)
            LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else -> MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
    }
}
