/*
 * Static helpers for API 31 window types: one sets a 50-pixel blur-behind radius, the other reads
 * the top-right rounded corner (position 1) from insets.
 */
package app.ui.support;

import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.WindowManager;

public abstract class WindowUtils {

    public static void applyBlur(WindowManager.LayoutParams attrs) {
        attrs.setBlurBehindRadius(50);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(1);
    }
}
