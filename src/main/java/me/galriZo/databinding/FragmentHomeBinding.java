/*
 * Binds the fragment_home layout into one object of final fields: a ConstraintLayout holding a
 * list, an empty-state text, a loading bar and a floating action menu with several action buttons.
 * Callers use inflate, which inflates the layout detached, attaches it to parent on request, and
 * then resolves nine children one after another inside nested null checks. Only when all nine are
 * found is the binding built. The first absent child ends the chain, and its resource name goes
 * into a NullPointerException.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import me.galriZo.R;
import me.galriZo.core.ui.custom.FloatingActionButton;
import me.galriZo.core.ui.custom.FloatingActionMenu;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * addConfig, importConfigsFromInternet, importConfigsFromPaste and shareConfigs use the app's
     * own FloatingActionButton type from the core ui custom package, not the Material one.
     */
    @NonNull
    public final FloatingActionButton addConfig;

    @NonNull
    public final TextView emptyTip;

    @NonNull
    public final FloatingActionMenu fab;

    @NonNull
    public final FloatingActionButton importConfigsFromInternet;

    @NonNull
    public final FloatingActionButton importConfigsFromPaste;

    @NonNull
    public final RecyclerView mainRecycler;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final FloatingActionButton shareConfigs;

    /**
     * Unlike the other action buttons, sortDone is the Material FloatingActionButton, so its cast
     * in inflate expects that class.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton sortDone;

    /**
     * Arguments are stored as given without checks; inflate is the path that ensures each one is
     * non-null.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addConfig, @NonNull TextView emptyTip, @NonNull FloatingActionMenu fab, @NonNull FloatingActionButton importConfigsFromInternet, @NonNull FloatingActionButton importConfigsFromPaste, @NonNull RecyclerView mainRecycler, @NonNull ContentLoadingProgressBar progressBar, @NonNull FloatingActionButton shareConfigs, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton sortDone) {
        this.rootView = rootView;
        this.addConfig = addConfig;
        this.emptyTip = emptyTip;
        this.fab = fab;
        this.importConfigsFromInternet = importConfigsFromInternet;
        this.importConfigsFromPaste = importConfigsFromPaste;
        this.mainRecycler = mainRecycler;
        this.progressBar = progressBar;
        this.shareConfigs = shareConfigs;
        this.sortDone = sortDone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent layout params, and attachToParent false
        // keeps the null parent from being touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root instead of parent, and the
        // later root cast depends on that.
        final View view = inflater.inflate(R.layout.fragment_home, parent, false);
        // When true, this needs a non-null parent; a null parent throws from addView before any
        // child lookup.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.add_config;
        // missingId is updated just before each lookup, so on failure it names the child that was
        // not found. For example, if add_config, empty_tip and fab resolve but
        // import_configs_from_internet does not, the exception reports
        // import_configs_from_internet and no later ids are searched.
        final FloatingActionButton addConfig = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_config);
        if (addConfig != null) {
            missingId = R.id.empty_tip;
            final TextView emptyTip = (TextView) ViewBindings.findChildViewById(view, R.id.empty_tip);
            if (emptyTip != null) {
                missingId = R.id.fab;
                final FloatingActionMenu fab = (FloatingActionMenu) ViewBindings.findChildViewById(view, R.id.fab);
                if (fab != null) {
                    missingId = R.id.import_configs_from_internet;
                    final FloatingActionButton importConfigsFromInternet = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.import_configs_from_internet);
                    if (importConfigsFromInternet != null) {
                        missingId = R.id.import_configs_from_paste;
                        final FloatingActionButton importConfigsFromPaste = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.import_configs_from_paste);
                        if (importConfigsFromPaste != null) {
                            missingId = R.id.main_recycler;
                            final RecyclerView mainRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.main_recycler);
                            if (mainRecycler != null) {
                                missingId = R.id.progressBar;
                                final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                if (progressBar != null) {
                                    missingId = R.id.share_configs;
                                    final FloatingActionButton shareConfigs = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.share_configs);
                                    if (shareConfigs != null) {
                                        missingId = R.id.sort_done;
                                        // Each cast throws ClassCastException if the layout
                                        // declares a different view class under that id.
                                        final com.google.android.material.floatingactionbutton.FloatingActionButton sortDone = (com.google.android.material.floatingactionbutton.FloatingActionButton) ViewBindings.findChildViewById(view, R.id.sort_done);
                                        if (sortDone != null) {
                                            // The root cast assumes the layout root is a
                                            // ConstraintLayout.
                                            return new FragmentHomeBinding((ConstraintLayout) view, addConfig, emptyTip, fab, importConfigsFromInternet, importConfigsFromPaste, mainRecycler, progressBar, shareConfigs, sortDone);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message turns missingId into its resource name through the inflated view's
        // Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
