/*
 * Builds a context menu by passing the menu to a callback chosen by kind, so one listener class
 * serves home rows, record items and config rows. The primary and secondary fields are untyped,
 * and what they hold depends on kind. Each branch casts them, so a mismatched pair throws
 * ClassCastException when the menu opens.
 */
package app.home.list;

import android.view.ContextMenu;
import android.view.View;

import app.config.RecordShowPack;
import app.config.RecordShowType;
import app.config.ui.ConfigAdapter;
import app.config.ui.ConfigViewHolder;
import app.config3.AppConfig;

import me.galriZo.R;

import records2.RecordItemAdapter;

public final class ContextMenuHandler implements View.OnCreateContextMenuListener {
    public final int kind;

    public final Object primary;
    public final Object secondary;

    public ContextMenuHandler(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // ItemAdapter passes (holder, 0, adapter), so for kind 0 primary is the holder and
        // secondary is the adapter. Kinds 1 and 2 take a RecordItemAdapter with a pack or a type
        // item.
        switch (this.kind) {
            case 0: {
                var itemViewHolder = (ItemViewHolder) this.primary;
                var homeActivity = (ItemAdapter) this.secondary;
                var currentItem = (AppConfig) itemViewHolder.itemView.getTag(R.id.item_home_position);
                homeActivity.menuAction.invoke(currentItem, menu);
                break;
            }
            case 1: {
                var recordItemAdapter = (RecordItemAdapter) this.primary;
                var item = (RecordShowPack) this.secondary;
                recordItemAdapter.contextMenuAction.invoke(item, menu);
                break;
            }
            case 2: {
                var recordItemAdapter = (RecordItemAdapter) this.primary;
                var item = (RecordShowType) this.secondary;
                recordItemAdapter.contextMenuAction.invoke(item, menu);
                break;
            }
            default: {
                var itemViewHolder = (ConfigViewHolder) this.primary;
                var configAdapter = (ConfigAdapter) this.secondary;
                // The tag is cast to Integer, so a row with no item_position tag passes a null
                // position to the callback.
                var position = (Integer) itemViewHolder.itemView.getTag(R.id.item_position);
                configAdapter.primaryMenu.invoke(position, menu);
                break;
            }
        }
    }
}
