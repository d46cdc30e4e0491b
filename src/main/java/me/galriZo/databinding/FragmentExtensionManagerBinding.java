/*
 * Wraps the fragment_extension_manager layout, whose root is itself a RecyclerView, in a
 * ViewBinding so callers reach the list without a findViewById lookup. Both inflate overloads lead
 * into the three-argument one, which inflates detached, attaches on request, then casts the root.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentExtensionManagerBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rootView and recyclerView are meant to be the same instance, since inflate passes the cast
     * root for both.
     */
    public FragmentExtensionManagerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExtensionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExtensionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the new layout root rather than parent, and
        // parent only supplies layout params.
        final View view = inflater.inflate(R.layout.fragment_extension_manager, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        if (view != null) {
            // The root view is the recycler view itself
            final RecyclerView rootView = (RecyclerView) view;
            return new FragmentExtensionManagerBinding(rootView, rootView);
        }
        // Reached only when inflation yields no view.
        throw new NullPointerException("rootView");
    }
}
