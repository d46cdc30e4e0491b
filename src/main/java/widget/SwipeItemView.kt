/*
 * Builds a swipeable row: a panel of three themed text buttons sits at the end, beneath a
 * full-width card, and horizontal drags move only the card's translationX to uncover the panel.
 * onInterceptTouchEvent records the down point and the card's starting offset, then claims the
 * gesture once a move is mostly horizontal and past the touch slop. onTouchEvent then drags the
 * card between minus the panel width and zero, and on release snaps it fully open or shut.
 * closeSwipe shuts it from outside.
 */
package widget

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppUtils
import com.google.android.material.color.MaterialColors
import me.galriZo.R
import kotlin.math.abs

/**
 * A Home row: the card ([container]) lies over the edit, share and delete buttons, which a swipe
 * to the left uncovers.
 */
class SwipeItemView(context: Context) : FrameLayout(context) {
    /**
     * Each button's background is resolved from a Material theme attribute, so the panel follows
     * the theme's secondary, tertiary and error colors.
     */
    val editConfig = panelButton(R.string.home_item_edit, com.google.android.material.R.attr.colorSecondary)
    val shareConfig = panelButton(R.string.home_item_share, com.google.android.material.R.attr.colorTertiary)
    val deleteConfig = panelButton(R.string.home_item_delete, com.google.android.material.R.attr.colorError)
    val container = HomeItemView(context)

    /** Whether the row can be swiped open. */
    var swipeEnable = true

    private val panel = LinearLayout(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Lets a drag continue from where the card rests; for example, a row already open at -300 px
     * keeps that offset as the start of the new drag.
     */
    private var startTranslation = 0f

    init {
        panel.orientation = LinearLayout.HORIZONTAL
        panel.addView(editConfig, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        panel.addView(shareConfig, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        panel.addView(deleteConfig, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // The panel is added first so the card, added second, draws over it; Gravity.END keeps the
        // buttons at the edge the card uncovers when it moves left.
        addView(panel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun panelButton(text: Int, colorAttr: Int): TextView {
        val button = TextView(context)
        button.setText(text)
        button.gravity = Gravity.CENTER
        val padding = AppUtils.dpToPx(16f).toInt()
        button.setPadding(padding, 0, padding, 0)
        button.setBackgroundColor(MaterialColors.getColor(this, colorAttr))
        return button
    }

    /** Slides the card back over the buttons in [duration] ms. */
    fun closeSwipe(duration: Int) {
        container.animate().translationX(0f).setDuration(duration.toLong()).start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Recorded on every down, even when swiping is off, so the offset math in
                // onTouchEvent starts from this touch.
                startTranslation = container.translationX
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // Example with a slop of 8 px: a move 20 px left and 5 px down is taken over,
                // while 6 px left, or 20 px left and 30 px down, stays with the child and the
                // scrolling parent.
                if (swipeEnable && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    // Keeps the enclosing list from taking the drag over as a scroll once the row
                    // has claimed it.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A down that reaches this method was not consumed by a child; returning false when
            // swiping is off means the rest of the gesture is not delivered here.
            MotionEvent.ACTION_DOWN -> return swipeEnable
            MotionEvent.ACTION_MOVE -> {
                val offset = startTranslation + event.x - downX
                // Clamps the card between fully open and at rest: with a 300 px panel, an offset
                // of -350 becomes -300 and +40 becomes 0.
                container.translationX = offset.coerceIn(-panel.width.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Past half the buttons' width the row stays open, otherwise it closes.
                if (container.translationX < -panel.width / 2f) {
                    // Example with a 300 px panel: a release at -160 animates to -300, while a
                    // release at -140 goes back to 0.
                    container.animate().translationX(-panel.width.toFloat()).setDuration(200).start()
                } else {
                    closeSwipe(200)
                }
            }
        }
        // Moves, ups and cancels are always consumed, so the row keeps the rest of the gesture.
        return true
    }
}
