/*
 * Holds the three child views of a card's inner container, looked up once so each bind uses these
 * fields. The constructor needs a PaddedCardView, whose container supplies the name, icon and
 * version views.
 */
package app.ui.apps;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.extension.ui.InnerContainer;
import app.extension.ui.PaddedCardView;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView appName;
    public final AppCompatImageView icon;
    public final AppCompatTextView versionName;

    public AppViewHolder(PaddedCardView viewGroup) {
        super(viewGroup);
        InnerContainer containerView = viewGroup.getContainerView();
        appName = containerView.getAppName();
        icon = containerView.getIcon();
        versionName = containerView.getVersionName();
    }
}
