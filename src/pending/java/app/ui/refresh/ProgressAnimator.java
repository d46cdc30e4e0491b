/*
 * Draws a spinner as a trimmed arc over a background circle, with an optional arrowhead at the
 * arc's end, driven by an endlessly repeating 0-to-1 ValueAnimator. Geometry, paints and color
 * live in a ProgressHolder that both animator listeners also receive; updateHolder turns progress
 * into trims, rotation and color, and draw reads them. start() snapshots the current state and
 * picks a 666 ms finishing pass or a 1332 ms cycle from zero; stop() cancels and zeroes it.
 */
package app.ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

import app.ui3.ViewAnimatorListener;
import app.util3.MiscUtils;
import interpolation.TrimInterpolator;

public final class ProgressAnimator extends Drawable implements Animatable {
  public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  public static final TrimInterpolator MATERIAL_INTERPOLATOR = new TrimInterpolator(1);
  /**
   * One opaque black entry, so the wrap-around in applyColor blends black into itself.
   */
  public static final int[] COLORS = {0xFF000000};

  public final ValueAnimator animator;
  public final ProgressHolder holder;
  public final Resources resources;

  /**
   * Set by start() when a visible arc must be finished first; it routes updateHolder to the shrink
   * branch.
   */
  public boolean finishing;
  public float groupRotation;
  public float rotation;

  public ProgressAnimator(Context context) {
    this.resources = context.getResources();
    this.holder = new ProgressHolder();
    this.holder.colors = COLORS;
    this.holder.setColorIndex(0);
    // Stroke width is kept on the holder for geometry and on the paint for drawing;
    // setSizeParameters updates both together.
    this.holder.strokeWidth = 2.5f;
    this.holder.paint.setStrokeWidth(2.5f);

    invalidateSelf();
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    ProgressUpdateListener updateListener = new ProgressUpdateListener(this, holder);
    animator.addUpdateListener(updateListener);
    // Endless restart makes progress sweep 0 to 1 each cycle; easing comes from the
    // TrimInterpolator in updateHolder, not from the animator.
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.setInterpolator(LINEAR_INTERPOLATOR);
    ViewAnimatorListener animatorListener = new ViewAnimatorListener(this, holder);
    animator.addListener(animatorListener);
    this.animator = animator;
  }

  /**
   * At or below 0.75, currentColor is the current palette entry; above, each ARGB channel blends
   * linearly toward the next entry, wrapping at the end. Example: progress 0.875 gives v 0.5, so
   * channel values 0 and 255 blend to 127.
   */
  public static void applyColor(float progress, ProgressHolder holder) {
    // Blend towards the next color during the last quarter of the cycle
    if (progress > 0.75f) {
      float v = (progress - 0.75f) / 0.25f;
      int color;
      int[] colors = holder.colors;
      int colorIndex = holder.colorIndex;
      int color1 = colors[colorIndex];
      int color2 = colors[(colorIndex + 1) % colors.length];
      int a1 = (color1 >> 24) & 0xff, r1 = (color1 >> 16) & 0xff, g1 = (color1 >> 8) & 0xff,
          b1 = color1 & 0xff;
      int a2 = (color2 >> 24) & 0xff, r2 = (color2 >> 16) & 0xff, g2 = (color2 >> 8) & 0xff,
          b2 = color2 & 0xff;
      color =
          ((a1 + (int) ((a2 - a1) * v)) << 24)
              | ((r1 + (int) ((r2 - r1) * v)) << 16)
              | ((g1 + (int) ((g2 - g1) * v)) << 8)
              | ((b1 + (int) ((b2 - b1) * v)));
      holder.currentColor = color;
    } else {
      holder.currentColor = holder.colors[holder.colorIndex];
    }
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    canvas.save();
    canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
    ProgressHolder holder = this.holder;
    Paint paint = holder.paint;
    RectF arcBounds = holder.arcBounds;
    float arcRadius =
        holder.centerRadius + (holder.strokeWidth / 2.0f);
    // Example: 100x80 bounds, arrow width 10 at scale 1 and stroke 3 give 40 - max(5, 1.5) = 35.
    if (holder.centerRadius <= 0.0f) {
      // Without a center radius, fit the ring and arrow inside the bounds
      arcRadius = (Math.min(bounds.width(), bounds.height()) / 2.0f)
          - Math.max((holder.arrowWidth * holder.arrowScale) / 2.0f, holder.strokeWidth / 2.0f);
    }
    arcBounds.set(
        bounds.centerX() - arcRadius,
        bounds.centerY() - arcRadius,
        bounds.centerX() + arcRadius,
        bounds.centerY() + arcRadius);
    // Trims and rotation are fractions of a turn: startTrim 0.1, endTrim 0.3 and rotation 0.05
    // give 54° to 126°, a 72° sweep.
    float startAngle = (holder.startTrim + holder.rotation) * 360;
    float endAngle = (holder.endTrim + holder.rotation) * 360;
    float sweepAngle = endAngle - startAngle;
    paint.setColor(holder.currentColor);
    paint.setAlpha(holder.alpha);
    // Draw the background first
    float inset = holder.strokeWidth / 2.0f;
    // The half-stroke inset keeps the filled circle within the stroke's centerline; undoing it
    // lets the arc use the full radius.
    arcBounds.inset(inset, inset);
    canvas.drawCircle(
        arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, holder.circlePaint);
    arcBounds.inset(-inset, -inset);
    // Draw the progress
    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    Paint arrowPaint = holder.arrowPaint;
    if (holder.showArrow) {
      if (holder.arrowPath == null) {
        holder.arrowPath = new Path();
        holder.arrowPath.setFillType(Path.FillType.EVEN_ODD);
      } else {
        holder.arrowPath.reset();
      }
      // Adjust the position of the triangle so that it is inset as
      // much as the arc, but also centered on the arc's edge.
      float radius = Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;
      float inset2 = (holder.arrowWidth * holder.arrowScale) / 2.0f;

      // The triangle's base lies along y 0 with its tip below its middle; the offset centers the
      // base on the arc's 0° point, half a stroke below center.
      holder.arrowPath.moveTo(0, 0);
      holder.arrowPath.lineTo(holder.arrowWidth * holder.arrowScale, 0);
      holder.arrowPath.lineTo((holder.arrowWidth * holder.arrowScale) / 2,
          (holder.arrowHeight * holder.arrowScale));

      float x = arcBounds.centerX() + radius - inset2;

      float y = arcBounds.centerY() + (holder.strokeWidth / 2.0f);
      holder.arrowPath.offset(x, y);
      holder.arrowPath.close();
      arrowPaint.setColor(holder.currentColor);
      arrowPaint.setAlpha(holder.alpha);
      canvas.save();
      // Rotating by the end angle carries the arrow to the arc's leading end; the inner
      // save/restore confines that turn to the arrow.
      canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
      canvas.drawPath(holder.arrowPath, arrowPaint);
      canvas.restore();
    }
    canvas.restore();
  }

  @Override
  public int getAlpha() {
    return holder.alpha;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public boolean isRunning() {
    return animator.isRunning();
  }

  /**
   * When finishing, startTrim moves from its snapshot toward 0.01 short of endTrimStart while
   * rotation heads for the next whole number above rotationStart / 0.8, e.g. 0.5 targets 1.
   * Otherwise the arc length is 0.01 + 0.79 × the interpolated value in the first half and 0.01 +
   * 0.79 × (1 − it) in the second.
   */
  public void updateHolder(float renderProgress, ProgressHolder holder, boolean reset) {
    if (finishing) {
      applyColor(renderProgress, holder);
      // Finishing: shrink the arc towards its end while rotating forward
      float targetRotation = (float) (Math.floor(holder.rotationStart / 0.8f) + 1.0);
      float startTrimStart = holder.startTrimStart;
      float endTrimStart = holder.endTrimStart;
      holder.startTrim = (endTrimStart - 0.01f - startTrimStart) * renderProgress + startTrimStart;
      holder.endTrim = endTrimStart;

      float startingRotation = holder.rotationStart;
      holder.rotation = MiscUtils.lerp(targetRotation, startingRotation, renderProgress, startingRotation);
      return;
    }
    if (renderProgress == 1.0f && !reset) {
      return;
    }
    float startingRotation = holder.rotationStart;
    // Grow the arc's end during the first half, then pull its start after it

    float startTrimStart = holder.startTrimStart;
    TrimInterpolator interpolator = MATERIAL_INTERPOLATOR;
    float startTrim = startTrimStart;
    float endTrim;

    if (renderProgress < 0.5f) {
      float progress = renderProgress / 0.5f;
      float interp2 = interpolator.getInterpolation(progress);
      endTrim = interp2 * 0.79f + 0.01f + startTrimStart;
    } else {
      float progress = (renderProgress - 0.5f) / 0.5f;
      float interp2 = interpolator.getInterpolation(progress);
      endTrim = startTrimStart + 0.79f;
      startTrim = endTrim - ((1.0f - interp2) * 0.79f + 0.01f);
    }
    holder.startTrim = startTrim;
    holder.endTrim = endTrim;
    // Per cycle the arc gains 0.21 of a turn and the canvas 216°, so five cycles turn the canvas
    // three times (5 × 216 = 1080).
    holder.rotation = 0.20999998f * renderProgress + startingRotation;
    rotation = (renderProgress + groupRotation) * 216.0f;
  }

  @Override
  public void setAlpha(int alpha) {
    holder.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    holder.paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public void start() {
    animator.cancel();
    ProgressHolder holder = this.holder;
    holder.startTrimStart = holder.startTrim;
    holder.endTrimStart = holder.endTrim;
    holder.rotationStart = holder.rotation;
    // An arc that is still visible is finished off first
    if (holder.endTrim != holder.startTrim) {
      finishing = true;
      animator.setDuration(666L);
      animator.start();
    } else {
      holder.setColorIndex(0);
      holder.startTrimStart = 0;
      holder.endTrimStart = 0;
      holder.rotationStart = 0;
      holder.startTrim = 0;
      holder.endTrim = 0;
      holder.rotation = 0;
      animator.setDuration(1332L);
      animator.start();
    }
  }

  /**
   * Scales dp values by display density; arrow sizes are truncated by an int cast, so density
   * 2.625 and arrowWidth 10 give 26.
   */
  public void setSizeParameters(
      float centerRadius,
      float strokeWidth,
      float arrowWidth,
      float arrowHeight) {
    final DisplayMetrics metrics = resources.getDisplayMetrics();
    float screenDensity = metrics.density;
    this.holder.strokeWidth = strokeWidth * screenDensity;
    this.holder.paint.setStrokeWidth(strokeWidth * screenDensity);
    this.holder.centerRadius = centerRadius * screenDensity;
    this.holder.setColorIndex(0);
    this.holder.arrowWidth = (int) (arrowWidth * screenDensity);
    this.holder.arrowHeight = (int) (arrowHeight * screenDensity);
  }

  @Override
  public void stop() {
    animator.cancel();
    rotation = 0;
    ProgressHolder holder = this.holder;
    if (holder.showArrow) {
      holder.showArrow = false;
    }
    holder.setColorIndex(0);
    holder.startTrimStart = 0;
    holder.endTrimStart = 0;
    holder.rotationStart = 0;
    holder.startTrim = 0;
    holder.endTrim = 0;
    holder.rotation = 0;
    invalidateSelf();
  }

  /**
   * Size 0 picks center radius 11, stroke 3 and a 12x6 arrow; any other value picks 7.5, 2.5 and
   * 10x5, all in dp before scaling.
   */
  public void setSize(int size) {
    if (size == 0) {
      setSizeParameters(11.0f, 3.0f, 12.0f, 6.0f);
    } else {
      setSizeParameters(7.5f, 2.5f, 10.0f, 5.0f);
    }
    invalidateSelf();
  }
}
