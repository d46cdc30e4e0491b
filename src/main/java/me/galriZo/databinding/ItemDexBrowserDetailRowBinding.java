/*
 * Binds the item_dex_browser_detail_row layout, a LinearLayout holding a label text and a value
 * text. The three-argument inflate inflates without attaching and optionally adds the root to
 * parent. It then requires label_view and value_view, in that order, before building the binding.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDexBrowserDetailRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    public ItemDexBrowserDetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView, @NonNull TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDexBrowserDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDexBrowserDetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the row root, not parent.
        final View view = inflater.inflate(R.layout.item_dex_browser_detail_row, parent, false);
        // Calling with attachToParent true and a null parent throws from addView.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.label_view;
        // If label_view is missing, the chain stops at once and the message names label_view;
        // value_view is searched only after label_view is found.
        final TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.label_view);
        if (labelView != null) {
            missingId = R.id.value_view;
            final TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.value_view);
            if (valueView != null) {
                // The root cast expects a LinearLayout.
                return new ItemDexBrowserDetailRowBinding((LinearLayout) view, labelView, valueView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
