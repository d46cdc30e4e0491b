/*
 * Binds one item_dex_browser_candidate layout, a MaterialCardView root with a check box and two
 * text views, into a holder of final fields. inflate inflates the layout detached, optionally
 * attaches it, and resolves check_box, source_view and title_view in that order. It returns the
 * binding only when all three exist.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDexBrowserCandidateBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView sourceView;

    @NonNull
    public final TextView titleView;

    public ItemDexBrowserCandidateBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCheckBox checkBox, @NonNull TextView sourceView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.sourceView = sourceView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDexBrowserCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDexBrowserCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The call returns the card itself because attachToRoot is false, and parent, when given,
        // only supplies layout params.
        final View view = inflater.inflate(R.layout.item_dex_browser_candidate, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.check_box;
        // missingId tracks the current lookup, so with check_box present and source_view absent
        // the exception names source_view.
        final MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox != null) {
            missingId = R.id.source_view;
            final TextView sourceView = (TextView) ViewBindings.findChildViewById(view, R.id.source_view);
            if (sourceView != null) {
                missingId = R.id.title_view;
                final TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view);
                if (titleView != null) {
                    // Casting the root fails with ClassCastException unless the layout root is a
                    // MaterialCardView.
                    return new ItemDexBrowserCandidateBinding((MaterialCardView) view, checkBox, sourceView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
