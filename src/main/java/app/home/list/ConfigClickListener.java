/*
 * Forwards a tap on a swipe row's edit or share button to the adapter's click callback, along with
 * the row's config and a fixed int code, then closes the swipe panel. The config is read back from
 * the row's view tag, which onBindViewHolder sets, so it matches the item currently bound to the
 * holder.
 */
package app.home.list;

import android.view.View;

import app.config3.AppConfig;

import widget.SwipeItemView;

import me.galriZo.R;

public final class ConfigClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemAdapter adapter;
    public final SwipeItemView swipeItemView;
    public final int action;

    public ConfigClickListener(
            ItemViewHolder holder, ItemAdapter adapter, SwipeItemView swipeItemView, int action) {
        this.action = action;
        this.holder = holder;
        this.adapter = adapter;
        this.swipeItemView = swipeItemView;
    }

    @Override
    public void onClick(View v) {
        // Action 0 (the edit button in ItemAdapter) sends code 2 and calls closeSwipe(500). Any
        // other action (the share button) sends code 5 and calls closeSwipe(0).
        switch (action) {
            case 0: {
                var appInfo = (AppConfig) holder.itemView.getTag(R.id.item_home_position);
                adapter.clickAction.invoke(appInfo, 2);
                swipeItemView.closeSwipe(500);
                break;
            }
            default: {
                var appInfo = (AppConfig) holder.itemView.getTag(R.id.item_home_position);
                adapter.clickAction.invoke(appInfo, 5);
                swipeItemView.closeSwipe(0);
            }
        }
    }
}
