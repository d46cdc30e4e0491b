/*
 * Binds a floating-window layout under a constraint root, with top and bottom tool bars, a title
 * text, a list, a drag checkbox and four image buttons. Inflation through the three-argument
 * overload checks that all nine of these children exist, in a fixed order. The binding, however,
 * keeps only the root, so callers must find any child through getRoot. A missing child aborts with
 * a NullPointerException naming the first absent id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class WindowFloatBinding implements ViewBinding {
  /**
   * The only field; none of the nine child views checked during inflation is stored.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public WindowFloatBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held false so the inflater returns the root itself; adding to the parent happens
    // afterwards.
    View root = inflater.inflate(R.layout.window_float, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    int id;
    // Each lookup below only proves the view exists and has the cast type; the local is then
    // discarded. Because id is updated before every search, a layout missing both dragEnable and
    // recyclerView reports dragEnable, which is checked earlier.
    missingId: {
      id = R.id.bottom_tool;
      ConstraintLayout bottomTool = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (bottomTool == null) {
        break missingId;
      }

      id = R.id.clear_record;
      ImageButton clearRecord = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (clearRecord == null) {
        break missingId;
      }

      id = R.id.close_window;
      ImageButton closeWindow = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.dragEnable;
      CheckBox dragEnable = (CheckBox) ViewBindings.findChildViewById(root, id);
      if (dragEnable == null) {
        break missingId;
      }

      id = R.id.mini_window;
      ImageButton miniWindow = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (miniWindow == null) {
        break missingId;
      }

      id = R.id.pause_print_record;
      ImageButton pausePrintRecord = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (pausePrintRecord == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_tool;
      ConstraintLayout topTool = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (topTool == null) {
        break missingId;
      }

      id = R.id.top_tool_title;
      TextView topToolTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (topToolTitle == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; only the root is kept.
      return new WindowFloatBinding((ConstraintLayout) root);
    }
    // Builds the error from the full resource name of the first id that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
