/*
 * Builds an app row in code as a horizontal LinearLayout. The row holds a 48dp square icon, then a
 * vertical column of three text lines in falling sizes that takes the remaining width. Sizes are
 * converted from dp with the view's own display metrics. Each text view is reachable both as a
 * public field and through a getter.
 */
package appviews;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Body of an app picker row: the app's icon beside its name, package name and a line of other
 * info, one under the other.
 */
public final class ItemContainer extends LinearLayout {
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView packageName;
    public final AppCompatTextView otherInfo;

    public ItemContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        icon = new AppCompatImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(48), dp(48));
        // The icon's end margin reuses the 12dp row padding, so the gap before the text matches
        // the row's edges.
        iconParams.setMarginEnd(padding);
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        appName = text(context, texts, 16.0f);
        packageName = text(context, texts, 13.0f);
        otherInfo = text(context, texts, 12.0f);
        // Width 0 with weight 1 lets the text column fill what the icon and padding leave, so long
        // text stays inside the row instead of widening it.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    private static AppCompatTextView text(Context context, LinearLayout parent, float sizeSp) {
        AppCompatTextView view = new AppCompatTextView(context);
        // The one-argument setTextSize takes scaled pixels, so these sizes follow the user's font
        // scale.
        view.setTextSize(sizeSp);
        parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(int value) {
        // The cast truncates toward zero: at density 2.625, dp(12) is 31.5 and becomes 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final AppCompatImageView getIcon() {
        return icon;
    }

    public final AppCompatTextView getAppName() {
        return appName;
    }

    public final AppCompatTextView getPackageName() {
        return packageName;
    }

    public final AppCompatTextView getOtherInfo() {
        return otherInfo;
    }
}
