/*
 * Bottom-sheet dialog that, once attached to its window on API 31 or later, asks for blur and dim
 * behind it. Variant 1 takes case 1 and any other value takes the default branch; both branches
 * run the same steps.
 */
package app.ui.support;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BlurDialog extends BottomSheetDialog {
    public final int variant;

    public BlurDialog(Context context, int themeResId, int variant) {
        super(context, themeResId);
        this.variant = variant;
    }

    @Override
    public void onAttachedToWindow() {
        switch (variant) {
            default: {
                // The superclass call comes first; the window can still be null, and then nothing
                // is changed.
                super.onAttachedToWindow();
                Window window = getWindow();
                if (window != null) {
                    // setBlurBehindRadius exists only from API 31, so older versions skip both
                    // flags.
                    if (Build.VERSION.SDK_INT >= 31) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                        WindowManager.LayoutParams attrs = window.getAttributes();
                        // The radius goes into the window's own attribute object, and the addFlags
                        // call after it dispatches those attributes, which is how the radius
                        // reaches the window manager.
                        WindowUtils.applyBlur(attrs);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }
            }
            break;

            case 1: {
                super.onAttachedToWindow();
                Window window = getWindow();
                if (window != null) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                        WindowManager.LayoutParams attrs = window.getAttributes();
                        WindowUtils.applyBlur(attrs);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }
            }
            break;
        }
    }
}
