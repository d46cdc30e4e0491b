/*
 * Inflates the record-detail layout and binds its code editor, linear progress indicator, list and
 * toolbar to final fields. The three-argument inflate inflates the layout without letting the
 * inflater attach it, then adds it to the parent only on request. It then checks each required id
 * in order, stopping at the first one missing, and throws with that resource's name. An instance
 * is built only after every lookup succeeds.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.github.rosemoe.sora.widget.CodeEditor;

import me.galriZo.R;


public final class ActivityRecordDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CodeEditor editor;

  public final LinearProgressIndicator progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public ActivityRecordDetailBinding(ConstraintLayout rootView,
      CodeEditor editor, LinearProgressIndicator progressBar,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.editor = editor;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityRecordDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecordDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params; passing true
    // for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each id is assigned before its lookup, so when a lookup fails this variable still holds that
    // view's id for the message.
    int id;
    missingId: {
      id = R.id.appBar;
      // The app bar is required to be present but is not stored in any field.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editor;
      // The editor is a sora CodeEditor, so the layout must declare that widget type under this
      // id, or the cast fails.
      CodeEditor editor = (CodeEditor) ViewBindings.findChildViewById(root, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityRecordDetailBinding((ConstraintLayout) root, editor, progressBar,
          recyclerView, toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
