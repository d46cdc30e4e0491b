/*
 * Fades the layout's ProgressAnimator by setting its alpha, each frame, to a straight-line blend
 * between the start and end values.
 */
package app.ui.refresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SpinnerAlphaAnimation extends Animation {
  public final SwipeRefreshLayout layout;
  public final int startAlpha;
  public final int endAlpha;

  public SpinnerAlphaAnimation(SwipeRefreshLayout layout, int startAlpha, int endAlpha) {
    this.layout = layout;
    this.startAlpha = startAlpha;
    this.endAlpha = endAlpha;
  }

  @Override
  public final void applyTransformation(float interpolatedTime,
                                        Transformation transformation) {
    ProgressAnimator drawable = layout.ۦۗ۠;
    int startingAlpha = startAlpha;
    // Example: 76 to 255 at time 0.5 gives 76 + (int)(179 × 0.5) = 165, the cast truncating.
    int newAlpha = (int) (startingAlpha + ((endAlpha - startingAlpha) * interpolatedTime));
    drawable.setAlpha(newAlpha);
  }
}
