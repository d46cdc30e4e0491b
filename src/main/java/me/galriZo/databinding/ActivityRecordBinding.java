/*
 * Inflates the record-list layout and resolves its child views once, so callers get typed
 * references to the progress bar, list, search button, refresh container and toolbar. The
 * one-argument inflate calls the three-argument one. That method inflates the layout, optionally
 * attaches it, then looks up each required id in a fixed order. The first id that is not found
 * ends the lookup and becomes an exception naming that resource.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.galriZo.R;


public final class ActivityRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final FloatingActionButton searchButton;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  public ActivityRecordBinding(ConstraintLayout rootView,
      ProgressBar progressBar, RecyclerView recyclerView,
      FloatingActionButton searchButton,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityRecordBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root element's layout_ attributes, which
    // suits setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach, and attaching
    // happens here instead; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id is written before each lookup, so after a break it names the first missing view; if
    // both progressBar and toolbar were absent, only progressBar would be reported.
    int id;
    missingId: {
      id = R.id.appBar;
      // The app bar must exist even though no field keeps it.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      FloatingActionButton searchButton = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException.
      return new ActivityRecordBinding((ConstraintLayout) root, progressBar, recyclerView,
          searchButton, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
