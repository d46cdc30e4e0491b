/* Part of the EasyFloat stand-in (see com.lzf.easyfloat.EasyFloat): one floating window. */
package com.lzf.easyfloat.core

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern

/**
 * Adds the layout view, in a frame that takes over touches once they turn into a drag, to the
 * WindowManager as an overlay window at the top left.
 */
class FloatingWindowHelper(
    private val context: Context,
    layoutView: View,
    private val sidePattern: SidePattern,
) {
    val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.RGBA_8888
    ).apply { gravity = Gravity.START or Gravity.TOP }

    var dragEnable = true

    private var dragging = false
    private var lastX = 0f
    private var lastY = 0f

    val contentView: FrameLayout = object : FrameLayout(context) {
        override fun onInterceptTouchEvent(event: MotionEvent) = drag(event)

        override fun onTouchEvent(event: MotionEvent): Boolean {
            drag(event)
            return dragEnable
        }
    }.apply { addView(layoutView) }

    fun show() = windowManager.addView(contentView, layoutParams)

    fun dismiss() = windowManager.removeView(contentView)

    /**
     * Moves the window with the finger once it has moved 9 px, kept on the screen; with
     * RESULT_HORIZONTAL it slides to the nearer side on release. (The library's full version, with
     * every side pattern, is app/ui2/TaggedDelegate.handleTouch, which waits in src/pending.)
     * True while a drag runs, so the views inside get no click from it.
     */
    private fun drag(event: MotionEvent): Boolean {
        if (!dragEnable) {
            dragging = false
            return false
        }
        val metrics = context.resources.displayMetrics
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - lastX
                val deltaY = event.rawY - lastY
                if (!dragging && deltaX * deltaX + deltaY * deltaY < 81) return false
                dragging = true
                layoutParams.x = (layoutParams.x + deltaX.toInt()).coerceIn(0, maxOf(0, metrics.widthPixels - contentView.width))
                layoutParams.y = (layoutParams.y + deltaY.toInt()).coerceIn(0, maxOf(0, metrics.heightPixels - contentView.height))
                windowManager.updateViewLayout(contentView, layoutParams)
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging && sidePattern == SidePattern.RESULT_HORIZONTAL) {
                val right = maxOf(0, metrics.widthPixels - contentView.width)
                val animator = ValueAnimator.ofInt(layoutParams.x, if (layoutParams.x * 2 < right) 0 else right)
                animator.addUpdateListener {
                    layoutParams.x = it.animatedValue as Int
                    if (contentView.isAttachedToWindow) windowManager.updateViewLayout(contentView, layoutParams)
                }
                animator.start()
            }
        }
        return dragging
    }
}
