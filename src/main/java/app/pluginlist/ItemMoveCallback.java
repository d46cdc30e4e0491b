/*
 * Lets rows of the home list be reordered by dragging. Each move swaps the two items in the
 * fragment's appList, then swaps their config ids back so that each id stays with its list
 * position, and tells the row adapter about the move. Swipes change nothing.
 */
package app.pluginlist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.config.AppConfigItem;
import app.home.list.ItemAdapter;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final HomeFragment fragment;

    public ItemMoveCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returns the same fixed flag set for every row, whatever its position or content.
        return 196611;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder2) {
        HomeFragment fragment = this.fragment;
        int baseViewHolderAdapterPosition = baseViewHolder.getAdapterPosition();
        int baseViewHolderAdapterPosition2 = baseViewHolder2.getAdapterPosition();
        ArrayList appList = fragment.appList;
        // Swaps the two items in the backing list by going through a temporary.
        AppConfigItem config = (AppConfigItem) appList.get(baseViewHolderAdapterPosition);
        appList.set(baseViewHolderAdapterPosition, appList.get(baseViewHolderAdapterPosition2));
        appList.set(baseViewHolderAdapterPosition2, config);
        // The ids are swapped again after the items, so each position keeps its id. Example: A (id
        // 5) at 1 and B (id 7) at 2 become B with id 5 at 1 and A with id 7 at 2.
        int i3 = ((AppConfigItem) appList.get(baseViewHolderAdapterPosition)).config.getId();
        ((AppConfigItem) appList.get(baseViewHolderAdapterPosition)).config.setId(((AppConfigItem) appList.get(baseViewHolderAdapterPosition2)).config.getId());
        ((AppConfigItem) appList.get(baseViewHolderAdapterPosition2)).config.setId(i3);
        ItemAdapter rowAdapter = fragment.getRowAdapter();
        // The adapter positions are read again before the adapter is told of the move, so
        // notifyItemMoved gets the same from and to positions that were swapped.
        int baseViewHolderAdapterPosition3 = baseViewHolder.getAdapterPosition();
        rowAdapter.notifyItemMoved(baseViewHolderAdapterPosition3, baseViewHolder2.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move was applied.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction) {
    }
}
