package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.galriZo.R;

/**
 * Binding for activity_dex_browser: the dex browser's toolbar, its loading, error and empty texts
 * and the list of the class tree.
 */
public final class ActivityDexBrowserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ProgressBar progress;

    /** What the running load does. */
    @NonNull
    public final TextView sourceTitle;

    @NonNull
    public final Toolbar toolbar;

    public ActivityDexBrowserBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull TextView errorText, @NonNull RecyclerView itemList, @NonNull ProgressBar progress, @NonNull TextView sourceTitle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.itemList = itemList;
        this.progress = progress;
        this.sourceTitle = sourceTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDexBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDexBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_dex_browser, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.empty_text, R.id.error_text, R.id.item_list, R.id.progress, R.id.source_title, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityDexBrowserBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (RecyclerView) views[2], (ProgressBar) views[3], (TextView) views[4], (Toolbar) views[5]);
    }
}
