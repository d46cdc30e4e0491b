/*
 * Builds a text-only settings row that stacks a title over a secondary description inside an
 * AlignedViewGroup. Both children are created in the constructor and exposed as public final
 * fields and getters. onMeasure gives both text views the full inner width and sums their heights
 * with the padding, and onLayout places desc directly under the title at the same left edge.
 */
package app.extension.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.AlignedViewGroup;
import me.galriZo.R;
import androidx.appcompat.view.ContextThemeWrapper;
import app.util.AppUtils;

public final class TextItemView extends AlignedViewGroup {
    public final AppCompatTextView title;
    public final AppCompatTextView desc;

    public TextItemView(Context context) {
        super(context, null);

        setBackgroundResource(R.drawable.extension_item_card_bg);
        // Without a trailing control the row keeps a 5dp end padding of its own.
        setPadding((int) AppUtils.dpToPx(16), (int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(5));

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
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getDesc() {
        return desc;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both text views get the full width inside the padding, e.g. 1080 - 48 - 15 = 1017px if
        // dpToPx(16) and dpToPx(5) give 48 and 15.
        int availableWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY);

        title.measure(childWidthMeasureSpec, getChildHeightMeasureSpec(title, this));
        desc.measure(childWidthMeasureSpec, getChildHeightMeasureSpec(desc, this));

        // Desc's share from getMarginHeight is always added, whatever its visibility.
        int height = getPaddingTop() + title.getMeasuredHeight() + getMarginHeight(desc) + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingStart = getPaddingStart();
        ViewGroup.LayoutParams titleLayoutParams = title.getLayoutParams();
        ViewGroup.MarginLayoutParams titleMargins = titleLayoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) titleLayoutParams : null;
        // Title's LayoutParams are not MarginLayoutParams, so x is simply the start padding.
        layoutChild(this, title, paddingStart + (titleMargins != null ? titleMargins.leftMargin : 0), getPaddingTop(), 12);

        ViewGroup.LayoutParams descLayoutParams = desc.getLayoutParams();
        ViewGroup.MarginLayoutParams descMargins = descLayoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) descLayoutParams : null;
        // Desc aligns to the title's left and starts at the title's bottom plus its 2dp top
        // margin, so onLayout must place the title first.
        layoutChild(this, desc, title.getLeft(), title.getBottom() + (descMargins != null ? descMargins.topMargin : 0), 12);
    }
}
