/*
 * Shows a diffed list of extension config entities as card rows with app name, icon and version,
 * and sends row clicks and long clicks through two injected callbacks. onCreateViewHolder builds
 * each card, wraps it in an AppViewHolder and attaches the click dispatchers once.
 * onBindViewHolder then fills that holder and tags the row view with its current entity.
 */
package app.ui.apps;

import app.ui.ClickDispatcher;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.dialog.handlers.ExtensionListLambda;
import app.dialog.handlers.ItemLongClickListener;

import me.galriZo.R;

import app.config3.ExtensionConfigEntity;

import kotlin.Lazy;

import app.extension.ui.PaddedCardView;

import app.pkg.PackageUtils;
import app.util.AppUtils;

public final class AppListAdapter extends ListAdapter<ExtensionConfigEntity, RecyclerView.ViewHolder> {

    public final ExtensionListLambda clickListener, longClickListener;

    public AppListAdapter(ExtensionListLambda clickListener, ExtensionListLambda longClickListener) {
        // The shared diff callback decides which rows changed when a new list is submitted, so
        // only those rows are rebound.
        super(ExtensionDiffCallback.INSTANCE);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int index) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) view;
        ExtensionConfigEntity item = (ExtensionConfigEntity) getItem(index);

        // The tag is reset on every bind because recycled views get rebound to other entities.
        viewHolder.itemView.setTag(R.id.item_extension_config, item);
        viewHolder.appName.setText(item.getAppName());
        // Glide gets the package name string as its model, and into() replaces any earlier request
        // on this recycled icon view.
        Glide.with(viewHolder.icon).load(item.getPackageName()).into(viewHolder.icon);
        Lazy lazyInstance = PackageUtils.PACKAGE_MANAGER;
        viewHolder.versionName.setText(PackageUtils.getVersionName(item.getPackageName()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaddedCardView itemView = new PaddedCardView(parent.getContext(), 0);
        AppViewHolder viewHolder = new AppViewHolder(itemView);
        // Marquee is enabled once per created view, not on each bind.
        AppUtils.enableMarquee(viewHolder.appName);

        // Both listeners hold the adapter rather than an item, so rebinding never needs new
        // listeners.
        itemView.setOnClickListener(new ClickDispatcher(7, this));
        itemView.setOnLongClickListener(new ItemLongClickListener(2, this));
        return viewHolder;
    }
}
