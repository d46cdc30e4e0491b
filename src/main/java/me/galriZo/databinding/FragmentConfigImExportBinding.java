/*
 * Binds the import/export layout of the config list, which has a title, a RecyclerView and cancel,
 * confirm and select-all buttons. inflate builds the tree, requires each listed child to be
 * present, and only then constructs the binding; otherwise it throws with the first missing id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConfigImExportBinding implements ViewBinding {
  /**
   * The layout root, which must be a ConstraintLayout for the cast in inflate to succeed.
   */
  public final ConstraintLayout rootView;

  public final Button cancel;

  public final Button confirm;

  public final RecyclerView recyclerView;

  public final Button selectAll;

  public final TextView title;

  public FragmentConfigImExportBinding(ConstraintLayout rootView, Button cancel,
      Button confirm, RecyclerView recyclerView, Button selectAll,
      TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentConfigImExportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConfigImExportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root, so the lookups and the cast run on it;
    // attachment happens in the next step only when asked for.
    View rootView = inflater.inflate(R.layout.fragment_config_im_export, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Must exist but is only checked, not kept in the binding.
      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAll;
      Button selectAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; argument order sets which button each field
      // refers to.
      return new FragmentConfigImExportBinding((ConstraintLayout) rootView, cancel, confirm,
          recyclerView, selectAll, title);
    }
    // The id left by the failed break gives a name such as package:id/recyclerView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
