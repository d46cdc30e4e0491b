/*
 * Holds one app row's views for a RecyclerView adapter: the icon, name and package labels, extra
 * info text and check box, read once from the card's container view so that binding a row reuses
 * them.
 */
package app.dialog.handlers;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.extension.ui.PaddedCardView;
import androidx.recyclerview.widget.RecyclerView;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView packageName;
    public final AppCompatTextView otherInfo;
    public final CheckBox checkBox;

    /**
     * The card's container must already supply all five views when the holder is built.
     */
    public AppItemViewHolder(final PaddedCardView view) {
        super(view);
        icon = view.getContainerView().getIcon();
        appName = view.getContainerView().getAppName();
        packageName = view.getContainerView().getPackageName();
        otherInfo = view.getContainerView().getOtherInfo();
        checkBox = view.getContainerView().getCheckBox();
    }
}
