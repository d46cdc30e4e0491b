package app.ui.apps;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseViewHolder;
import app.ui.item.AppInfoContainer;
import app.ui.item.AppItemView2;

/**
 * Caches the three child views of an AppItemView2 so binding does not look them up per row.
 */
public final class AppViewHolder extends BaseViewHolder {

    public final AppCompatTextView appName;
    public final AppCompatImageView icon;
    public final AppCompatTextView versionName;

    public AppViewHolder(AppItemView2 viewGroup) {
        super(viewGroup);
        // All three views come from the item's container, not the item view itself.
        AppInfoContainer containerView = viewGroup.getContainerView();
        appName = containerView.getAppName();
        icon = containerView.getIcon();
        versionName = containerView.getVersionName();
    }
}
