/*
 * Inflates the fragment_guise_sign layout and gathers its four required children into one binding
 * of final fields under a FrameLayout root: an add button, a progress bar, a list and a tip text.
 * The one-argument inflate delegates with no parent. The three-argument form inflates detached,
 * attaches on request, then looks each child up in a fixed order, failing with the id of the first
 * one absent.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGuiseSignBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton add;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView tip;

    public FragmentGuiseSignBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton add, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tip) {
        this.rootView = rootView;
        this.add = add;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tip = tip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuiseSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuiseSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root itself, and a non-null parent
        // only supplies layout params.
        final View view = inflater.inflate(R.layout.fragment_guise_sign, parent, false);
        // With attachToParent true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.add;
        // Each lookup runs only after the previous one succeeds, so missingId holds the id that
        // failed. For example, if add and progressBar are found but recycler_view is absent, the
        // message names recycler_view.
        final FloatingActionButton add = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add);
        if (add != null) {
            missingId = R.id.progressBar;
            final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.recycler_view;
                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.tip;
                    final MaterialTextView tip = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tip);
                    if (tip != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // FrameLayout.
                        return new FragmentGuiseSignBinding((FrameLayout) view, add, progressBar, recyclerView, tip);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
