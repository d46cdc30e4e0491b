/*
 * Holds direct references to one row's views so binding does not look them up again. The row is a
 * SwipeItemView whose container exposes the name, description, switch, icon and drag handle. These
 * references are captured once at construction and reused for every item later bound to this
 * holder.
 */
package app.home.list;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import widget.SwipeItemView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView appName;
    public final AppCompatTextView desc;
    public final MaterialSwitch switchView;
    public final AppCompatImageView icon;
    public final ImageView dragImage;

    public ItemViewHolder(SwipeItemView swipeItemView) {
        super(swipeItemView);
        var homeItemView = swipeItemView.getContainer();
        appName = homeItemView.getAppName();
        desc = homeItemView.getDesc();
        switchView = homeItemView.getSwitch();
        icon = homeItemView.getIcon();
        dragImage = homeItemView.getDragImage();
    }
}
