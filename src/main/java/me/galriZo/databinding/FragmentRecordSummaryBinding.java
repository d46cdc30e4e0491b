/*
 * Gives typed access to the views of the fragment_record_summary layout and creates it by
 * inflating that layout. The three-argument inflate inflates the layout, optionally adds its root
 * to the parent, then looks up each required child by ID in a fixed order. The first child it
 * cannot find makes it throw, naming that view's resource. The one-argument inflate passes no
 * parent and does not attach.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.galriZo.R;

public final class FragmentRecordSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentRecordSummaryBinding(ConstraintLayout rootView, TextView textView, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.textView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRecordSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRecordSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand, so the returned root is the
        // inflated view itself and can be cast below; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_record_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so when one fails it still holds the ID of the
        // first missing view for the error message.
        int id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
        if (textView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    id = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                    if (swipeRefreshLayout != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout.
                        return new FragmentRecordSummaryBinding((ConstraintLayout) root, textView, progressBar, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name to make the exception message readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
