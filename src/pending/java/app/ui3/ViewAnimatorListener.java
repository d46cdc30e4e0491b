/*
 * Animator callbacks whose behaviour the constructor picks through kind: 0 shows a view and
 * toggles its tracker entry's running flag, 1 drives a progress animation whose holder steps
 * through colours on each repeat. Both modes share the untyped first and second fields, and each
 * handler casts them back to that mode's types.
 */
package app.ui3;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import animation.AnimationState;
import progress.ProgressAnimator;
import progress.ProgressHolder;

public final class ViewAnimatorListener implements Animator.AnimatorListener {

    public final Object first;
    public final Object second;
    public final int kind;

    public ViewAnimatorListener(TrackerEntry trackerEntry, View view) {
        this.kind = 0;
        this.first = trackerEntry;
        this.second = view;
    }

    public ViewAnimatorListener(ProgressAnimator progressAnimator, ProgressHolder progressHolder) {
        this.kind = 1;
        // The order is swapped here: second holds the animator and first the holder, the reverse
        // of the parameter order.
        this.second = progressAnimator;
        this.first = progressHolder;
    }

    private void onStartInternal(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            // Any kind other than 0 lands here, and a start resets the elapsed repeat count to
            // zero.
            default:
                ProgressAnimator pa = (ProgressAnimator) second;
                pa.elapsed = 0.0f;
                return;
            case 0:
                ((View) second).setVisibility(View.VISIBLE);
                TrackerEntry entry = (TrackerEntry) first;
                entry.animationState.running = true;
                return;
        }
    }

    private void onRepeatInternal(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            default:
                ProgressAnimator pa = (ProgressAnimator) second;
                ProgressHolder holder = (ProgressHolder) first;
                // Finishes the cycle at fraction 1.0, then keeps the current A, B and C values as
                // the previous ones before the colour index moves on.
                pa.update(1.0f, holder, true);
                holder.previousA = holder.currentA;
                holder.previousB = holder.currentB;
                holder.previousC = holder.currentC;
                // The index wraps around, so with four colours index 3 becomes (3 + 1) % 4 = 0.
                int nextIdx = (holder.index + 1) % holder.colors.length;
                holder.setIndex(nextIdx);
                // A pending restart replaces the usual count increment: the animator is cancelled,
                // given a 1332 ms duration and started again, and any pending reset is cleared.
                if (pa.restartPending) {
                    pa.restartPending = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (holder.pendingReset) {
                        holder.pendingReset = false;
                    }
                    return;
                }
                pa.elapsed = pa.elapsed + 1.0f;
                return;
        }
    }

    private void onEndInternal(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            default:
                return;
            case 0:
                TrackerEntry entry = (TrackerEntry) first;
                AnimationState state = entry.animationState;
                // Ending clears the running flag that onAnimationStart set, then overwrites the
                // window flags in the entry's layout params.
                state.running = false;
                WindowManager.LayoutParams params = entry.getParams();
                params.flags = 40;
                state.getClass();
                return;
        }
    }

    private void onCancelInternal(Animator animator) {}

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            default:
                return;
            case 0:
                return;
        }
    }
}
