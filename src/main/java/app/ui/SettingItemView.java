/*
 * Builds a settings row in code, with an icon on the left and a title and a description stacked to
 * its right. The constructor creates and adds the three children and gives the row the theme's
 * selectable background. onMeasure sizes the icon first, because the text children get whatever
 * width is left after it. onLayout then places the title and description against the icon's right
 * edge. The positioning and measuring helpers it calls come from AlignedViewGroup.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import me.galriZo.R;

import app.util.AppUtils;
import app.widget.AlignedViewGroup;

public final class SettingItemView extends AlignedViewGroup {
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView desc;

    public SettingItemView(Context context) {
        super(context, null);
        AppCompatImageView i = new AppCompatImageView(context);
        i.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 16dp left and 10dp right padding are part of the icon's measured width, so they form
        // the margin before the text and the gap between icon and text.
        i.setPadding((int) AppUtils.dpToPx(16), 0, (int) AppUtils.dpToPx(10), 0);
        addView(i);
        AppCompatTextView title = new AppCompatTextView(context);
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setPadding(0, 0, (int) AppUtils.dpToPx(16), 0);
        title.setTextColor(context.getResources().getColor(R.color.normal_text_color));
        title.setTextSize(17.0f);
        addView(title);
        AppCompatTextView desc = new AppCompatTextView(context);
        desc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(desc);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedValue v = new TypedValue();
        // Passing true resolves references, so v.resourceId holds the final resource id that the
        // next call reads from.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, v, true);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(v.resourceId,
                new int[]{android.R.attr.selectableItemBackground});
        // Index 0 is the only entry in the attribute array above, so it is the
        // selectableItemBackground drawable.
        setBackground(a.getDrawable(0));
        setPadding(0, (int) AppUtils.dpToPx(5), 0, (int) AppUtils.dpToPx(5));
        this.icon = i;
        this.title = title;
        this.desc = desc;
    }

    public final AppCompatTextView getDesc() {
        return this.desc;
    }

    public final AppCompatImageView getIcon() {
        return this.icon;
    }

    public final AppCompatTextView getTitle() {
        return this.title;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The icon goes first because the title and description both read icon.getRight(), and the
        // description reads title.getBottom(), which hold correct values only after those children
        // are laid out.
        placeChild(this, this.icon, 0, centerOffset(this.icon, this), 12);
        placeChild(this, this.title, this.icon.getRight(), getPaddingTop(), 12);
        placeChild(this, this.desc, this.icon.getRight(), this.title.getBottom(), 12);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureIcon(this.icon);
        // 1073741824 is MeasureSpec.EXACTLY. For example, a row 1080px wide with a 120px icon
        // forces the title to exactly 960px, so long text wraps instead of overflowing.
        this.title.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - this.icon.getMeasuredWidth(), 1073741824), childHeightSpec(this.title, this));
        this.desc.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - this.icon.getMeasuredWidth(), 1073741824), childHeightSpec(this.desc, this));
        // The height is the taller of the icon and the two text lines together, plus padding. For
        // example, icon 48, title 50 and desc 40 give max(48, 90) = 90 plus the 5dp top and bottom
        // padding.
        setMeasuredDimension(getMeasuredWidth(), Math.max(this.icon.getMeasuredHeight(), this.title.getMeasuredHeight() + this.desc.getMeasuredHeight()) + getPaddingTop() + getPaddingBottom());
    }
}
