/*
 * Forwards a tap on a row or on its delete button to the adapter's click callback, passing the
 * config read from the row tag. Action 0 (the row container) sends code 0. Any other action (the
 * delete button) sends code 4.
 */
package app.home.list;

import android.view.View;

import app.config3.AppConfig;

import me.galriZo.R;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemAdapter adapter;
    public final int action;

    public ItemClickListener(
            ItemViewHolder holder, ItemAdapter adapter, int action) {
        this.action = action;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:{
                var appInfo = (AppConfig) holder.itemView.getTag(R.id.item_home_position);
                adapter.clickAction.invoke(appInfo, 0);
                break;
            }
            default:{
                var appInfo = (AppConfig) holder.itemView.getTag(R.id.item_home_position);
                adapter.clickAction.invoke(appInfo, 4);
            }
        }
    }
}
