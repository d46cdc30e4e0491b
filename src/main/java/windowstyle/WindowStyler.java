/*
 * Holds a context and a kind; applying it to a window makes that window's navigation bar
 * transparent.
 */
package windowstyle;

import android.content.Context;
import android.graphics.Color;
import android.view.Window;

/**
 * Styles a dialog's window, chosen by kind. Kind 2 (the sheet bases): the navigation bar is
 * transparent, so the sheet runs under it and pads its content by the navigation bar's inset.
 */
public final class WindowStyler {
    public final Context context;
    public final int kind;

    public WindowStyler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * Only the navigation bar color is changed; other window flags and colors keep the values they
     * had.
     */
    public void apply(Window window) {
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
