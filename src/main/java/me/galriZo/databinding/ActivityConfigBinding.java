package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.galriZo.R;
import me.galriZo.feature.applist.ui.view.AppItemView;

/**
 * Binding for activity_config: the config editor's app card, its list of hook items and buttons.
 */
public final class ActivityConfigBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button addConfig;

    @NonNull
    public final Button dexBrowser;

    /** The card of the hooked app; a click opens the app picker. */
    @NonNull
    public final AppItemView infoContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button save;

    /** Spins while the config is saved. */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    public ActivityConfigBinding(@NonNull LinearLayout rootView, @NonNull Button addConfig, @NonNull Button dexBrowser, @NonNull AppItemView infoContainer, @NonNull RecyclerView recyclerView, @NonNull Button save, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addConfig = addConfig;
        this.dexBrowser = dexBrowser;
        this.infoContainer = infoContainer;
        this.recyclerView = recyclerView;
        this.save = save;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_config, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.addConfig, R.id.dexBrowser, R.id.infoContainer, R.id.recyclerView, R.id.save, R.id.swipeRefresh, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityConfigBinding((LinearLayout) view, (Button) views[0], (Button) views[1], (AppItemView) views[2], (RecyclerView) views[3], (Button) views[4], (SwipeRefreshLayout) views[5], (Toolbar) views[6]);
    }
}
