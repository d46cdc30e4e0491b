/*
 * Holds the icon and three text views of one app row, read once from the AppItemView's container
 * when the holder is built, so each bind reuses them without another lookup.
 */
package applist.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import appviews.ItemContainer;

import me.galriZo.feature.applist.ui.view.AppItemView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppItemHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView packageName;
    public final AppCompatTextView otherInfo;

    public AppItemHolder(AppItemView appItemView) {
        super(appItemView);
        // The container getters are called only here; every later bind on this holder uses the
        // stored references.
        ItemContainer container = appItemView.getContainerView();

        this.icon = container.getIcon();
        this.appName = container.getAppName();
        this.packageName = container.getPackageName();
        this.otherInfo = container.getOtherInfo();
    }
}
