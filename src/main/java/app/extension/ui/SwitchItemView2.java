/*
 * Builds a settings row with a title and a secondary description stacked on the left and a
 * MaterialSwitch on the right, as a custom AlignedViewGroup. The constructor creates the three
 * children once and exposes them through public final fields and getters, so callers set text and
 * switch state directly. onMeasure sizes the text column to the row width minus the switch, then
 * onLayout stacks title over desc and places the switch using the helpers from AlignedViewGroup.
 */
package app.extension.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.widget.AlignedViewGroup;
import me.galriZo.R;
import androidx.appcompat.view.ContextThemeWrapper;
import app.util.AppUtils;

public final class SwitchItemView2 extends AlignedViewGroup {
    public final AppCompatTextView title;
    public final AppCompatTextView desc;
    public final MaterialSwitch switchView;

    public SwitchItemView2(Context context) {
        super(context, null);

        setBackgroundResource(R.drawable.extension_item_card_bg);
        // End padding is 0; the switch's own 15dp end padding supplies the right-hand gap instead.
        setPadding((int) AppUtils.dpToPx(16), (int) AppUtils.dpToPx(5), 0, (int) AppUtils.dpToPx(5));

        AppCompatTextView title = new AppCompatTextView(new ContextThemeWrapper(context, R.style.text_view_item));
        title.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(title);
        this.title = title;

        AppCompatTextView desc = new AppCompatTextView(new ContextThemeWrapper(context, R.style.text_view_item_secondary));
        ViewGroup.MarginLayoutParams descParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.setMargins(0, (int) AppUtils.dpToPx(2), 0, 0);
        desc.setLayoutParams(descParams);
        addView(desc);
        this.desc = desc;

        MaterialSwitch switchView = new MaterialSwitch(context);
        switchView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        switchView.setPadding((int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(10), (int) AppUtils.dpToPx(15), (int) AppUtils.dpToPx(10));
        // The switch is not clickable, so it does not take taps itself; its checked state is set
        // through switchView or getSwitch().
        switchView.setClickable(false);
        switchView.setBackgroundColor(Color.TRANSPARENT); // Remove background
        
        addView(switchView);
        this.switchView = switchView;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getDesc() {
        return desc;
    }

    public MaterialSwitch getSwitch() {
        return switchView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getMeasuredWidth() below already holds the row width that
        // the text column is cut from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        measureChild(switchView);

        // Text gets what is left after the switch and the horizontal padding: a 1080px row with a
        // 200px switch span and 48px start padding leaves 1080 - 200 - 48 - 0 = 832px.
        int availableWidth = getMeasuredWidth() - getMarginWidth(switchView) - getPaddingStart() - getPaddingEnd();
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY);

        title.measure(childWidthMeasureSpec, getChildHeightMeasureSpec(title, this));
        desc.measure(childWidthMeasureSpec, getChildHeightMeasureSpec(desc, this));

        int height;
        // Row height comes only from the text column; a GONE desc drops its share, so a title-only
        // row stays compact.
        if (desc.getVisibility() == GONE) {
            height = getPaddingTop() + title.getMeasuredHeight() + getPaddingBottom();
        } else {
            height = getPaddingTop() + title.getMeasuredHeight() + getMarginHeight(desc) + getPaddingBottom();
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingStart = getPaddingStart();
        ViewGroup.LayoutParams titleLayoutParams = title.getLayoutParams();
        ViewGroup.MarginLayoutParams titleMargins = titleLayoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) titleLayoutParams : null;
        // Title carries plain LayoutParams, so titleMargins is null and x falls back to the start
        // padding.
        layoutChild(this, title, paddingStart + (titleMargins != null ? titleMargins.leftMargin : 0), getPaddingTop(), 12);

        ViewGroup.LayoutParams descLayoutParams = desc.getLayoutParams();
        ViewGroup.MarginLayoutParams descMargins = descLayoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) descLayoutParams : null;
        // Desc shares the title's left edge and sits below it by its 2dp top margin.
        layoutChild(this, desc, title.getLeft(), title.getBottom() + (descMargins != null ? descMargins.topMargin : 0), 12);
        
        // The switch is positioned from the end padding (0 here) and gets a top from
        // getCenteredTop, so it stays vertically centred whatever the text height.
        layoutChild(this, switchView, getPaddingEnd(), getCenteredTop(switchView, this), 8);
    }
}
