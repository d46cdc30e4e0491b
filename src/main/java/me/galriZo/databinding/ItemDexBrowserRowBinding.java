/*
 * Binds the item_dex_browser_row layout, a MaterialCardView containing an indent spacer, leading
 * and trailing icons, and title and subtitle texts. The one-argument inflate delegates with no
 * parent. The three-argument form inflates detached, attaches if asked, then resolves five
 * children in a fixed order. The binding exists only when all five are found; the first missing
 * one aborts with a NullPointerException naming its resource.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDexBrowserRowBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;

    /**
     * Kept as a plain View, so no cast is applied to indent_spacer.
     */
    @NonNull
    public final View indentSpacer;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Views are stored without checks; inflate supplies them non-null.
     */
    public ItemDexBrowserRowBinding(@NonNull MaterialCardView rootView, @NonNull View indentSpacer, @NonNull ImageView leadingIcon, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull ImageView trailingIcon) {
        this.rootView = rootView;
        this.indentSpacer = indentSpacer;
        this.leadingIcon = leadingIcon;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.trailingIcon = trailingIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDexBrowserRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDexBrowserRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the result is the card root rather than parent.
        final View view = inflater.inflate(R.layout.item_dex_browser_row, parent, false);
        // parent must not be null here when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.indent_spacer;
        // Lookups go in the order indent_spacer, leading_icon, subtitle_view, title_view,
        // trailing_icon, and missingId moves just before each. So if only trailing_icon is absent,
        // the first four are found and the message names trailing_icon.
        final View indentSpacer = ViewBindings.findChildViewById(view, R.id.indent_spacer);
        if (indentSpacer != null) {
            missingId = R.id.leading_icon;
            final ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.leading_icon);
            if (leadingIcon != null) {
                missingId = R.id.subtitle_view;
                final TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_view);
                if (subtitleView != null) {
                    missingId = R.id.title_view;
                    final TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view);
                    if (titleView != null) {
                        missingId = R.id.trailing_icon;
                        final ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.trailing_icon);
                        if (trailingIcon != null) {
                            // The root cast requires a MaterialCardView at the top of the layout.
                            return new ItemDexBrowserRowBinding((MaterialCardView) view, indentSpacer, leadingIcon, subtitleView, titleView, trailingIcon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
