/*
 * Shows AppListItem rows in a RecyclerView, with ListAdapter diffing submitted lists through
 * AppItemDiffCallback. onCreateViewHolder builds a card view, its holder and a click handler, and
 * onBindViewHolder fills the icon, name, package and version line for a position. A missing label
 * is loaded by a coroutine whose Job is kept as the name view's tag, so the next bind of that
 * recycled holder can cancel it before it starts another.
 */
package applist.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppListItem;
import app.util.AppUtils;

import apk.picker.CoroutineBlock;

import clicks.ClickHandler;

import com.bumptech.glide.Glide;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

import me.galriZo.R;
import me.galriZo.feature.applist.ui.view.AppItemView;

public final class AppListAdapter extends ListAdapter {
    /**
     * Takes an AppListItem and returns Unit; the adapter itself is handed to each row's
     * ClickHandler.
     */
    public final Function1<AppListItem, Unit> callback;

    public AppListAdapter(Function1<AppListItem, Unit> callback) {
        super(AppItemDiffCallback.INSTANCE);
        this.callback = callback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        AppItemHolder holder = (AppItemHolder) baseViewHolder;
        AppCompatImageView icon = holder.icon;
        TextView appName = holder.appName;
        TextView packageName = holder.packageName;
        TextView otherInfo = holder.otherInfo;

        AppListItem item = (AppListItem) getItem(position);
        // The row view is tagged with the bound item itself, not its position, under the
        // item_select_position id.
        holder.itemView.setTag(R.id.item_select_position, item);
        // Glide is given the package name string as the model to load the icon from.
        Glide.with(icon).load(item.packageName).into(icon);

        String label = item.label;
        // An empty label means the name is not loaded yet; it is fetched on the default dispatcher
        // instead of the main thread, and the text is cleared until then.
        Object pending = appName.getTag();
        // A recycled holder may still have a name load running for its previous item; cancelling
        // it keeps that result from reaching this row.
        if (pending instanceof Job) {
            ((Job) pending).cancel((CancellationException) null);
        }
        if (label.length() == 0) {
            appName.setText("");
            // Each load runs in a new CoroutineScope on Dispatchers.Default that is tied to no
            // lifecycle, and the returned Job is stored in the tag for the cancel above.
            appName.setTag(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new CoroutineBlock(item, holder, null, 13)));
        } else
            appName.setText(label);
        AppUtils.enableMarquee(appName);

        packageName.setText(item.packageName);
        AppUtils.enableMarquee(packageName);

        // The context comes from the icon view, and the format receives version name, version code
        // and target SDK in that order.
        otherInfo.setText(icon.getContext().getString(R.string.app_list_other_info_format,
                item.versionName, item.versionCode, item.targetSdk));
        AppUtils.enableMarquee(otherInfo);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppItemView appItemView = new AppItemView(parent.getContext());
        // Elevation is 1dp converted to pixels, while the radius value 5 is passed without
        // conversion.
        appItemView.setCardElevation(AppUtils.dpToPx(1.0F));
        appItemView.setRadius(5.0F);

        AppItemHolder appItemHolder = new AppItemHolder(appItemView);
        // The listener is attached once per created holder, not on each bind, and it receives the
        // holder and this adapter.
        appItemView.setOnClickListener(new ClickHandler(appItemHolder, 14, this));
        return appItemHolder;
    }
}
