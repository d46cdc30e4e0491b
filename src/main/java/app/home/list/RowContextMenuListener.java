package app.home.list;

import android.view.ContextMenu;
import android.view.View;

import app.config3.AppConfig;

import me.galriZo.R;

/**
 * A Home row's context menu: the adapter's menu action builds it for the row's config. This is
 * kind 0 of ContextMenuHandler, which also serves the record and config lists and waits under
 * src/pending with them.
 */
public final class RowContextMenuListener implements View.OnCreateContextMenuListener {
    public final ItemViewHolder holder;
    public final ItemAdapter adapter;

    public RowContextMenuListener(ItemViewHolder holder, ItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        var currentItem = (AppConfig) holder.itemView.getTag(R.id.item_home_position);
        adapter.menuAction.invoke(currentItem, menu);
    }
}
