/*
 * Binds a detail panel laid out as a vertical-or-horizontal linear root holding a title, a
 * container for detail content, and cancel and confirm buttons. The inflate overloads funnel into
 * one method that inflates, optionally attaches, and then resolves the four children in the order
 * cancel, confirm, container, title. A binding is returned only if all four are found; the first
 * one missing is named in the thrown exception.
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
import com.google.android.material.button.MaterialButton;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutDexBrowserDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Exposed as a LinearLayout so callers can add detail rows into it directly.
   */
  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView titleView;

  public LayoutDexBrowserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull LinearLayout detailContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailContainer = detailContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDexBrowserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDexBrowserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching is done manually so root remains
    // the panel's own LinearLayout.
    View root = inflater.inflate(R.layout.layout_dex_browser_detail, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in a fixed order and each stores its id first, so a layout lacking both
    // detail_container and title_view reports detail_container.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new LayoutDexBrowserDetailBinding((LinearLayout) root, cancelButton, confirmButton,
          detailContainer, titleView);
    }
    // Resolves the id left by the failed lookup into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
