/*
 * Draws a fixed-size loading panel: a progress bar above a tip text line, both centered
 * horizontally, on a dialog background. The constructor creates, sizes and adds both children and
 * sets padding. onMeasure makes the panel a square of side width, whatever the parent specs are,
 * and measures each child to fit inside it. onLayout places the bar from the top padding and the
 * tip from the bottom padding, using helpers from the aligned base group.
 */
package app.ui.loading;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.ConfigReader;
import app.ui.layout.AlignedViewGroup;
import app.util.AppUtils;

import me.galriZo.R;

public final class LoadingView extends AlignedViewGroup {

    /**
     * 60dp is converted to pixels once and used for both the bar's layout params and its exact
     * measure spec.
     */
    public final int iconSize = (int) AppUtils.dpToPx(60);
    public final AppCompatTextView tip;
    public final ProgressBar progressBar;
    /**
     * One value serves as both the panel's width and height.
     */
    public final int width = (int) AppUtils.dpToPx(120);

    public LoadingView(Activity activity) {
        super(activity, null);

        ProgressBar bar = new ProgressBar(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(iconSize, iconSize);
        bar.setLayoutParams(layoutParams);
        addView(bar);
        progressBar = bar;

        AppCompatTextView tip = new AppCompatTextView(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        tip.setLayoutParams(layoutParams);
        tip.setTextColor(ConfigReader.getThemeColor(activity, R.attr.colorSecondary));
        addView(tip);
        this.tip = tip;

        int padding = (int) AppUtils.dpToPx(10f);
        // The bottom padding is 20dp, twice the 10dp on the other sides.
        setPadding(padding, padding, padding, (int) AppUtils.dpToPx(20));
        setBackgroundResource(R.drawable.bg_loading_dialog);
    }

    public final AppCompatTextView getTip() {
        return tip;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ProgressBar bar = progressBar;
        layoutChild(this, bar, centeredX(bar, this), getPaddingTop(), 12);
        AppCompatTextView tipView = tip;
        layoutChild(this, tipView, centeredX(tipView, this), getPaddingBottom(), 4);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The tip may be at most the panel width minus its horizontal padding, so 120dp - 10dp -
        // 10dp = 100dp. AT_MOST lets short text stay narrower.
        int tipWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingStart() - getPaddingEnd(), MeasureSpec.AT_MOST);
        AppCompatTextView tipView = tip;
        tipView.measure(tipWidthSpec, heightSpecFor(tipView, this));
        int barWidthSpec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY);
        progressBar.measure(barWidthSpec, barHeightSpec);
        // This replaces whatever super.onMeasure measured.
        setMeasuredDimension(width, width);
    }
}
