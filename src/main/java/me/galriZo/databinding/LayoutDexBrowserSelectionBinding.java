/*
 * Binds a selection screen with a linear root holding a scrolling list, buttons to select all,
 * cancel and confirm, and texts for the selected count and a source label. Callers reach it
 * through the inflate overloads. The three-argument overload inflates, optionally attaches, then
 * checks seven child ids in order and builds the binding from six of them. Any missing id stops
 * the checks and raises a NullPointerException naming that id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutDexBrowserSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * List whose adapter and layout manager are left for the caller to set; the binding only locates
   * it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final TextView selectedCountView;

  @NonNull
  public final TextView sourceView;

  public LayoutDexBrowserSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton selectAllButton,
      @NonNull TextView selectedCountView, @NonNull TextView sourceView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
    this.selectAllButton = selectAllButton;
    this.selectedCountView = selectedCountView;
    this.sourceView = sourceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDexBrowserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDexBrowserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout's own root; attaching to parent is
    // done by hand just after.
    View root = inflater.inflate(R.layout.layout_dex_browser_selection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    int id;
    // Every step writes its id before searching, so the error path always reports the earliest
    // missing view in this order. For example, with select_all_button absent, the first three
    // lookups pass and the message names select_all_button.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      MaterialButton selectAllButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.selected_count_view;
      TextView selectedCountView = (TextView) ViewBindings.findChildViewById(root, id);
      if (selectedCountView == null) {
        break missingId;
      }

      id = R.id.source_view;
      TextView sourceView = (TextView) ViewBindings.findChildViewById(root, id);
      if (sourceView == null) {
        break missingId;
      }

      // title_view must exist for inflation to succeed, but the found view is not passed to the
      // constructor, so callers can reach it only through the root.
      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // Seven arguments here against seven checks above: the root plus six children, with the
      // title left out.
      return new LayoutDexBrowserSelectionBinding((LinearLayout) root, cancelButton,
          confirmButton, recyclerView, selectAllButton, selectedCountView, sourceView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
