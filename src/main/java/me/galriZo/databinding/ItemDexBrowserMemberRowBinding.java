/*
 * Binds the item_dex_browser_member_row layout: a LinearLayout root holding an indent spacer, a
 * leading icon and a title text. inflate inflates detached, attaches on request, and resolves the
 * three children in order. It throws with the resource name of the first absent id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDexBrowserMemberRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * indentSpacer is typed only as View, so any view class under indent_spacer is accepted and no
     * cast can fail for it.
     */
    @NonNull
    public final View indentSpacer;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView titleView;

    public ItemDexBrowserMemberRowBinding(@NonNull LinearLayout rootView, @NonNull View indentSpacer, @NonNull ImageView leadingIcon, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.indentSpacer = indentSpacer;
        this.leadingIcon = leadingIcon;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDexBrowserMemberRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDexBrowserMemberRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the LinearLayout root, which the later
        // cast relies on.
        final View view = inflater.inflate(R.layout.item_dex_browser_member_row, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.indent_spacer;
        // missingId moves forward before each lookup. For example, if the spacer and icon are
        // found but title_view is missing, the message names title_view.
        final View indentSpacer = ViewBindings.findChildViewById(view, R.id.indent_spacer);
        if (indentSpacer != null) {
            missingId = R.id.leading_icon;
            final ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.leading_icon);
            if (leadingIcon != null) {
                missingId = R.id.title_view;
                final TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view);
                if (titleView != null) {
                    // The leadingIcon and titleView casts throw if the layout uses incompatible
                    // classes for those ids.
                    return new ItemDexBrowserMemberRowBinding((LinearLayout) view, indentSpacer, leadingIcon, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
