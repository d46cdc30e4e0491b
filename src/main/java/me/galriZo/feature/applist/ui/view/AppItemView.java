package me.galriZo.feature.applist.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import appviews.ItemContainer;

/**
 * A card holding one row of the app picker.
 */
public final class AppItemView extends MaterialCardView {
    public final ItemContainer containerView;

    public AppItemView(Context context) {
        this(context, null);
    }

    // From a layout too (the config editor's app card).
    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin * 2, margin, margin * 2, margin);
        setLayoutParams(params);
        containerView = new ItemContainer(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final ItemContainer getContainerView() {
        return containerView;
    }
}
