/*
 * Acts as one ValueAnimator update listener whose behavior depends on kind, with first and second
 * holding the objects that each branch casts to. Kind 0 turns animated integers into ViewPager2
 * fake-drag steps. Kind 1 redraws a progress drawable while its wave is animating. Any other kind
 * copies the animated elevation onto an app bar's header and status-bar drawables.
 */
package app.core

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import m5.BaseProgressIndicatorSpec
import m5.DeterminateDrawable
import app.async.IteratorErrors
import r5.MaterialShapeDrawable

class AnimatorUpdateHandler(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val state = first as Ref.IntRef
                val viewPager = second as ViewPager2
                val value = animation.animatedValue as Int
                // The drag is the negated change since the previous frame. With state at 100 and a
                // value of 130, the pager is dragged by -30 and state becomes 130, so state must
                // start at the animator's first value.
                val offset = -(value - state.element).toFloat()
                viewPager.fakeDragBy(offset)
                state.element = value
            }

            1 -> {
                val drawable = first as DeterminateDrawable
                val holder = second as BaseProgressIndicatorSpec
                // Redraws only when the spec reports a wavy effect, the wave speed is nonzero and
                // the drawable is visible. Otherwise the frame is skipped.
                if (holder.hasWavyEffect(true)
                    && (holder.waveSpeed != 0)
                    && drawable.isVisible
                ) {
                    drawable.invalidateSelf()
                }
            }

            else -> {
                val appBar = first as AppBarLayout
                val header = second as MaterialShapeDrawable
                val elevation = animation.animatedValue as Float
                header.setElevation(elevation)
                val bg = appBar.statusBarForeground
                // The status-bar foreground is updated only when it is also a
                // MaterialShapeDrawable.
                if (bg is MaterialShapeDrawable) bg.setElevation(elevation)
                // Any registered listener is reported as a failure.
                val listeners = appBar.liftOnScrollListeners.iterator()
                if (listeners.hasNext()) throw IteratorErrors.forNextElement(listeners)
                val otherListeners = appBar.elevationListeners.iterator()
                if (otherListeners.hasNext()) throw IteratorErrors.forNextElement(otherListeners)
            }
        }
    }
}
