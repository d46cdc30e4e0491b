/*
 * Per-frame animation for a SwipeRefreshLayout chosen by mode: 0 passes time to
 * setAnimationProgress, 1 passes 1 minus time, 2 moves the circle view and shrinks the arrow, and
 * other values hand time to a layout method.
 */
package app.ui.refresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
  public final SwipeRefreshLayout layout;
  public final int mode;

  public SwipeRefreshAnimation(SwipeRefreshLayout layout, int mode) {
    this.mode = mode;
    this.layout = layout;
  }

  @Override
  public final void applyTransformation(float interpolatedTime,
                                        Transformation transformation) {
    switch (mode) {
      case 0: {
        layout.setAnimationProgress(interpolatedTime);
        return;
      }

      case 1: {
        layout.setAnimationProgress(1f - interpolatedTime);
        return;
      }

      case 2: {
        SwipeRefreshLayout layout = this.layout;
        // Interpolates the circle's top from one layout value to another and shifts by its
        // distance from the current top; e.g. 100 to 40 at time 0.5 lands at 70.
        int targetTop =
            (layout.ۦۗۚ - Math.abs(layout.ۦۗۙ));
        int endTarget = layout.ۦۗۜ;
        int targetTop2 = endTarget + (int) (interpolatedTime * (targetTop - endTarget));
        int offset = targetTop2 - (layout.ۦۗۦ).getTop();
        layout.setTargetOffsetTopAndBottom(offset);
        ProgressAnimator progressAnimator = layout.ۦۗ۠;
        float arrowScale = 1.0f - interpolatedTime;
        ProgressHolder holder = progressAnimator.holder;
        // arrowScale falls from 1 to 0 as time runs.
        if (arrowScale != holder.arrowScale) {
          holder.arrowScale = arrowScale;
        }
        progressAnimator.invalidateSelf();
        return;
      }

      default: {
        layout.ۦۖۥ(interpolatedTime);
        return;
      }
    }
  }
}
