/*
 * Binds a layout whose root is a single image view with no children. Inflation creates it,
 * optionally attaches it to the parent, and wraps it.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutImageViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public LayoutImageViewBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so root is the image view itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_image_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be an AppCompatImageView.
    return new LayoutImageViewBinding((AppCompatImageView) root);
  }
}
