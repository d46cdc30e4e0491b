/*
 * Reacts to a SwipeRefreshLayout animation ending, by mode. Mode 0 starts the progress drawable or
 * calls a layout method, depending on a layout flag; other modes start a fresh 150 ms mode-1
 * SwipeRefreshAnimation on the circle view. Start and repeat callbacks do nothing.
 */
package app.ui.refresh;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAnimationListener implements Animation.AnimationListener {
  public final SwipeRefreshLayout layout;
  public final int mode;

  public SwipeAnimationListener(SwipeRefreshLayout layout, int mode) {
    this.mode = mode;
    this.layout = layout;
  }

  // Unused no-op hooks
  private final void ignoreStart(Animation animation) {
  }

  private final void ignoreRepeat(Animation animation) {
  }

  private final void ignoreReturnStart(Animation animation) {
  }

  private final void ignoreReturnRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    switch (mode) {
      case 0: {
        SwipeRefreshLayout layout = this.layout;
        // Alpha is set before start() so the spinner shows at full strength; onRefresh fires only
        // when the second flag is set and a listener exists, and the circle's top is recorded
        // last.
        if (layout.ۦۖۚ) {
          // Make sure the progress view is fully visible
          layout.ۦۗ۠.setAlpha(255);
          layout.ۦۗ۠.start();
          if (layout.ۦۘ۫ && layout.ۦۖۥ != null) {
            layout.ۦۖۥ.onRefresh();
          }
          layout.ۦۗۡ = layout.ۦۗۦ.getTop();
        } else {
          layout.ۦۖۚ();
        }
        return;
      }

      default: {
        // Start the animation that shrinks the spinner away
        SwipeRefreshLayout layout = this.layout;
        SwipeRefreshAnimation scaleDownAnimation =
            new SwipeRefreshAnimation(layout, 1);
        layout.ۦۗۘ = scaleDownAnimation;
        scaleDownAnimation.setDuration(150L);
        CircleView circleView = layout.ۦۗۦ;
        // Detaching the circle's listener and clearing its current animation stops the old
        // animation before the shrink starts.
        circleView.animationListener = null;
        circleView.clearAnimation();
        layout.ۦۗۦ.startAnimation(layout.ۦۗۘ);
        return;
      }
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
    switch (mode) {
      case 0: {
        return;
      }

      default: {
        return;
      }
    }
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    switch (mode) {
      case 0: {
        return;
      }

      default: {
        return;
      }
    }
  }
}
