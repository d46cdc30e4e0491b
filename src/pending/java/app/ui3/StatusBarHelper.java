/*
 * Holds mutable public geometry, animation and timing fields that callers set directly, tied to a
 * Context and an AnimationState, plus a static lookup of the platform status bar height.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import animation.AnimationState;

public final class StatusBarHelper {

    public static int getStatusBarHeight(View root) {
        android.content.res.Resources res = root.getContext().getApplicationContext().getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, so the height falls
        // back to 0 pixels.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public final Context context;
    public final AnimationState animationState;

    public int originX;
    public int originY;
    public int width;
    public int height;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int centerX;
    public int centerY;
    public int radius;
    public final Rect visibleRect;

    public float rotation;
    public float alpha;
    public final int[] location;
    public int step;
    public int count;
    public int duration;

    public StatusBarHelper(Context context, AnimationState animationState) {
        this.context = context;
        this.animationState = animationState;
        // Being final, the rect and the two-element array are allocated once here and stay the
        // same instances for the object's life.
        this.visibleRect = new Rect();
        this.location = new int[2];
    }
}
