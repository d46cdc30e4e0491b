/*
 * Binds a layout whose root is itself a single Material button and which has no child views to
 * look up. Inflation produces the button, optionally attaches it to the parent, and wraps it.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutDexBrowserActionSelectBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public LayoutDexBrowserActionSelectBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDexBrowserActionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDexBrowserActionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the button rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_dex_browser_action_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a MaterialButton.
    return new LayoutDexBrowserActionSelectBinding((MaterialButton) root);
  }
}
