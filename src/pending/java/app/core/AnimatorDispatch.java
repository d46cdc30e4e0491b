/*
 * Routes Animator callbacks to one of several targets chosen by kind: 0 is a ViewPager2 whose fake
 * drag is begun at start and finished at end, 1 is a PopupWindow dismissed at end, 2 is a
 * TrackerEntry whose animating flag is cleared at end, and any other kind is a StatusBarHelper
 * whose animation state is flagged while the animation runs. The target is held as Object and cast
 * per kind, so kind and target type must agree or the cast throws ClassCastException. Only the
 * default kind reacts to cancel, and repeats are ignored.
 */
package app.core;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import animation.AnimationState;
import app.ui3.StatusBarHelper;
import app.ui3.TrackerEntry;
import app.wrapper.MultiTypeHolder;

import pager.DragSimulator;
import pager.ScrollTracker;
import pager.ScrollValues;

public final class AnimatorDispatch implements Animator.AnimatorListener {

    public final Object target;
    public final int kind;

    /**
     * Binds a StatusBarHelper under kind 3, which takes the default branches; the view argument is
     * not stored.
     */
    public AnimatorDispatch(StatusBarHelper helper, View view) {
        kind = 3;
        target = helper;
    }

    @Override public void onAnimationStart(final Animator animation) {
        switch (kind) {
            case 0 -> {
                DragSimulator state = ((ViewPager2) target).ۦۗۡ;
                ScrollTracker scrollTracker = state.scrollTracker;
                int state2 = scrollTracker.state;
                // A fake drag is begun only when the scroll tracker's state is not 1.
                if (state2 != 1) {
                    state.requestedDragDistance = 0;
                    state.actualDraggedDistance = 0;
                    state.beginTime = SystemClock.uptimeMillis();
                    VelocityTracker velocityTracker = state.velocityTracker;
                    // The tracker is obtained once and later reused by clearing it; the max fling
                    // velocity is read only on that first obtain, before any end callback needs
                    // it.
                    if (velocityTracker == null) {
                        state.velocityTracker = VelocityTracker.obtain();
                        state.maxVelocity = ViewConfiguration.get(state.viewPager.getContext()).getScaledMaximumFlingVelocity();
                    } else velocityTracker.clear();

                    scrollTracker.dragMode = 4;
                    scrollTracker.startDrag(true);
                    if (scrollTracker.state != 0) state.recyclerView.ۦۙ۠();

                    // Feeds a synthetic action-0 (ACTION_DOWN) event at (0,0) stamped with
                    // beginTime, giving the velocity tracker a first sample; it is recycled at
                    // once because obtain takes it from a shared pool.
                    MotionEvent obtain = MotionEvent.obtain(state.beginTime, state.beginTime, 0, 0f, 0f, 0);
                    state.velocityTracker.addMovement(obtain);
                    obtain.recycle();
                }
            }

            case 1, 2 -> {}

            default -> ((StatusBarHelper) target).animationState.animating = true;
        }
    }

    @Override public final void onAnimationEnd(final Animator animation) {
        switch (kind) {
            case 0 -> {
                final DragSimulator scrollEventAdapter = ((ViewPager2) target).ۦۗۡ;
                final ScrollTracker state = scrollEventAdapter.scrollTracker;
                // Nothing happens at end unless a fake drag is marked as in progress.
                if (state.fakeDragging) {
                    if (state.state != 1 || state.fakeDragging) {
                        state.fakeDragging = false;
                        state.updateScrollValues();
                        final ScrollValues values = state.scrollValues;
                        // A zero offset means the pager rests exactly on a page: selection is
                        // dispatched only if the position differs from where the drag started,
                        // then state 0 is sent and the tracker reset; otherwise state 2 is sent.
                        if (values.offsetPx == 0) {
                            final int position = values.position;
                            if (position != state.dragStartPosition) state.dispatchSelected(position);
                            state.dispatchStateChanged(0);
                            state.resetState();
                        } else state.dispatchStateChanged(2);
                    }
                    final VelocityTracker velocityTracker = scrollEventAdapter.velocityTracker;
                    // Units of 1000 yield pixels per second, capped at maxVelocity; the casts
                    // truncate, so 1234.7 becomes 1234.
                    velocityTracker.computeCurrentVelocity(1000, (float) scrollEventAdapter.maxVelocity);
                    final int n = (int) velocityTracker.getXVelocity();
                    final int n2 = (int) velocityTracker.getYVelocity();
                    final RecyclerView recyclerView = scrollEventAdapter.recyclerView;
                    // When this RecyclerView call given the two velocities returns false, a view
                    // is looked up through the pager and, if one is found, its two returned
                    // distances are passed on unless both are zero.
                    if (!recyclerView.ۦۗ۠(n, n2, recyclerView.ۦۙ۬, recyclerView.ۦۙۥ)) {
                        final ViewPager2 viewPager = scrollEventAdapter.viewPager;
                        final View snapView = viewPager.ۦۗ۫.ۥۡ۬ۥ(viewPager.ۦۖ۟);
                        if (snapView != null) {
                            final int[] distances = viewPager.ۦۗ۫.ۦۖ۫(viewPager.ۦۖ۟, snapView);
                            if (distances[0] != 0 || distances[1] != 0) viewPager.ۦۖۗ.ۦۙۨ(distances[0], distances[1], false);
                        }
                    }
                }
            }

            case 1 -> ((PopupWindow) target).dismiss();

            case 2 -> ((TrackerEntry) target).setAnimating(false);

            default -> {
                AnimationState animationState = ((StatusBarHelper) target).animationState;
                animationState.animating = false;
                MultiTypeHolder holder = animationState.holder;
                if(holder != null) holder.refresh();
            }
        }
    }

    /**
     * Kinds 0, 1 and 2 do nothing here; any other kind repeats the reset done at end, clearing the
     * flag and refreshing the holder.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        if (kind != 0 && kind != 1 && kind != 2) {
            AnimationState tabLayoutInteractionHelper = ((StatusBarHelper) target).animationState;
            tabLayoutInteractionHelper.animating = false;
            MultiTypeHolder holder = tabLayoutInteractionHelper.holder;
            if (holder != null) holder.refresh();
        }
    }

    @Override public final void onAnimationRepeat(Animator animation) {}

    public AnimatorDispatch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
