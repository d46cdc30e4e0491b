/*
 * A row that shows a text item, a thin vertical divider and a material switch side by side. The
 * constructor builds these children and adds them in that order. onMeasure measures the switch
 * first, gives the text an exact width of whatever is left, and sizes the divider from the
 * switch's height. onLayout then places each child with the AlignedViewGroup helpers.
 */
package app.extension.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.widget.AlignedViewGroup;
import me.galriZo.R;
import app.util.AppUtils;

public final class SwitchItemView extends AlignedViewGroup {
    public final TextItemView textItem;
    public final View switchTextDivider;
    public final MaterialSwitch switchView;
    public final TextItemView getContainerView() {
        return textItem;
    }
    public final MaterialSwitch getSwitch() {return switchView;}

    public SwitchItemView(Context context) {
        super(context,null);
        textItem = new TextItemView(context);
        textItem.setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        switchTextDivider = new View(context);
        switchTextDivider.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dpToPx(2), ViewGroup.LayoutParams.WRAP_CONTENT));
        switchTextDivider.setBackgroundColor(context.getResources().getColor(R.color.divider_color));
        switchView = new MaterialSwitch(context);
        switchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uneven padding: 5dp left, 15dp right and 10dp above and below, so the switch's measured
        // height includes 20dp of padding.
        switchView.setPadding((int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(10), (int) AppUtils.dpToPx(15), (int) AppUtils.dpToPx(10));
        var sw = new View[] {
                textItem,
                switchTextDivider,
                switchView};

        for (var view : sw) {
            addView(view);
        }
        this.setBackgroundColor(context.getResources().getColor(R.color.extension_item_card_normal));
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth() holds this row's width before the children are
        // sized from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureSwitch(switchView);

        // The text takes whatever width is left beside the switch and the divider
        int switchWidth = getMarginWidth(switchView);
        int freeWidth = getMeasuredWidth() - switchWidth;
        // Example: a 400px row, an 80px switch with margins, a 6px divider and 10px padding on
        // each side give the text exactly 304px.
        int textWidth = freeWidth - switchTextDivider.getMeasuredWidth() - getPaddingStart() - getPaddingEnd();

        int textWidthSpec = View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY);
        int textHeightSpec = AlignedViewGroup.childHeightSpec(textItem, this);
        textItem.measure(textWidthSpec, textHeightSpec);

        // The row is as tall as its taller child, margins included; text at 120px and switch at
        // 96px give 120px.
        int maxHeight = Math.max(getMeasuredHeightWithMargins(textItem), getMeasuredHeightWithMargins(switchView));

        int dividerWidth = (int) AppUtils.dpToPx(2);
        // The divider is 10dp shorter than the switch with its margins, so it does not reach the
        // switch's full height.
        int dividerHeight = getMeasuredHeightWithMargins(switchView) - (int) AppUtils.dpToPx(10);
        switchTextDivider.measure(View.MeasureSpec.makeMeasureSpec(dividerWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dividerHeight, View.MeasureSpec.EXACTLY));

        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentLeft = getPaddingStart();
        int textTop = verticalOffset(textItem, this);
        placeChild(this, textItem, contentLeft, textTop, 12);

        int contentEnd = getPaddingEnd();
        var switchMargins = switchView.getLayoutParams();
        // Falls back to a zero end margin when the switch's layout params are not
        // MarginLayoutParams.
        int endMargin = switchMargins instanceof MarginLayoutParams ? ((MarginLayoutParams) switchMargins).getMarginEnd() : 0;
        int switchicLeft = contentEnd + endMargin;
        int switchTop = verticalOffset(switchView, this);
        placeChild(this, switchView, switchicLeft, switchTop, 8);

        // The divider's offset adds the switch's full margin width to the end padding, while the
        // switch's own offset uses only the end padding and end margin.
        int dividerLeft = getMarginWidth(switchView) + getPaddingEnd();
        int dividerTop = verticalOffset(switchTextDivider, this);
        placeChild(this, switchTextDivider, dividerLeft, dividerTop, 8);
    }
}
