/*
 * Wraps one inflated list-section layout and keeps typed references to its linear root, a spacer
 * view and a title text view. Callers obtain an instance only through the inflate overloads. These
 * check that both child views exist before building the binding, whose fields are final and never
 * reassigned.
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


public final class ItemDexBrowserSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View indentSpacer;

  @NonNull
  public final TextView titleView;

  public ItemDexBrowserSectionBinding(@NonNull LinearLayout rootView,
      @NonNull View indentSpacer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.indentSpacer = indentSpacer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDexBrowserSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDexBrowserSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters, with attaching forced off;
    // attaching happens on the next lines instead, so that root stays the inflated view rather
    // than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.item_dex_browser_section, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore requires a non-null parent.
      parent.addView(root);
    }
    int id;
    // Before each lookup, id is set to the view being searched for. Breaking out of this block
    // therefore leaves id naming the first missing view in check order; if indent_spacer is found
    // but title_view is not, the throw below reports R.id.title_view.
    missingId: {
      id = R.id.indent_spacer;
      View indentSpacer = ViewBindings.findChildViewById(root, id);
      if (indentSpacer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemDexBrowserSectionBinding((LinearLayout) root, indentSpacer, titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
