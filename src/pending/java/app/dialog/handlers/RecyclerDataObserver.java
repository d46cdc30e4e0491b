/*
 * Watches adapter changes, and the type fixed at construction states what owner is and how it
 * reacts. Types 0 and 1 call ۦۙۤ(0) on a list's RecyclerView when items are inserted. Type 2
 * processes a RecordAdapter's insertion once. Type 3 refreshes a ListRefresher on every change,
 * and type 5 turns every change into setLoading(true) on a LoadingState. Type 4 records changes as
 * ops in the owning RecyclerView's pending queue, and triggerUpdateProcessor then schedules either
 * a posted runnable or a layout.
 */
package app.dialog.handlers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.extension.ui.ConfigurableListView;
import app.pluginlist.HomeFragment;
import enums.VisibilityCodes;
import loading.LoadingState;
import me.galriZo.databinding.FragmentHomeBinding;
import records.RecordAdapter;
import recycler.DataChangeObserver;
import recycler.ItemAdapter;
import recycler.UpdateChildViewsRunnable;
import refresh.ListRefresher;
import updates.PendingUpdateHelper;
import views.ViewInsetsHelper;

public final class RecyclerDataObserver extends DataChangeObserver {
    public final int type;
    public final Object owner;

    public RecyclerDataObserver(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        switch (this.type) {
            case 0:
                ((ConfigurableListView) ((ExtensionFragment) this.owner).listView).getRecyclerView().ۦۙۤ(0);
                return;
            case 1:
                ((FragmentHomeBinding) ((HomeFragment) this.owner).binding).recyclerView.ۦۙۤ(0);
                return;
            case 2:
                RecordAdapter adapter = (RecordAdapter) this.owner;
                RecordAdapter.handleInsertedItems(adapter);
                // Unregistering right after the first insertion makes type 2 fire only once; later
                // changes never reach it.
                adapter.unregisterObserver(this);
                return;
            case 3:
                ((ListRefresher) this.owner).refresh();
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.assertNotInLayoutOrScroll(null);
                PendingUpdateHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = (ArrayList) adapterHelper.pendingUpdates;
                // An empty range adds nothing. Each op carries a kind code (1 here, 2 removal, 4
                // change, 8 move) that is also ORed into existingUpdateTypes, so that field holds
                // the union of every kind queued.
                if (i2 >= 1) {
                    arrayList.add(adapterHelper.obtainUpdateOp(null, 1, i, i2));
                    adapterHelper.existingUpdateTypes |= 1;
                    // Only the op that makes the queue non-empty schedules processing; any later
                    // op just waits in the queue.
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                    }
                }
                return;
            // Type 5 ends in setLoading(true) through onChanged; any type above 5 does nothing
            // there.
            default:
                onChanged();
                return;
        }
    }

    @Override
    public void onItemRangeRemoved(int i, int itemCount) {
        switch (this.type) {
            case 3:
                ((ListRefresher) this.owner).refresh();
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.assertNotInLayoutOrScroll(null);
                PendingUpdateHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = (ArrayList) adapterHelper.pendingUpdates;
                // Same rule as insertion: a zero count is dropped, and the op code is 2.
                if (itemCount >= 1) {
                    arrayList.add(adapterHelper.obtainUpdateOp(null, 2, i, itemCount));
                    adapterHelper.existingUpdateTypes |= 2;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                onChanged();
                return;
            // Types 0 to 2, and any type above 5, ignore removals.
            default:
                return;
        }
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        RecyclerView recyclerView;
        ItemAdapter adapter;
        switch (this.type) {
            case 4:
                recyclerView = (RecyclerView) this.owner;
                // Acts only while saved state is waiting and an adapter is set. If ordinalOf gives
                // 1, a layout is requested only when the adapter has items; 2 never requests one;
                // any other ordinal always does. Example: ordinal 1 with an empty adapter leaves
                // the saved state waiting.
                if (recyclerView.mPendingSavedState != null && (adapter = recyclerView.mAdapter) != null) {
                    int ordinalOf = VisibilityCodes.ordinalOf(adapter.stateRestorationPolicy);
                    if (ordinalOf != 1 ? ordinalOf != 2 : adapter.getItemCount() > 0) {
                        recyclerView.requestLayout();
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeMoved(int i, int i2) {
        switch (this.type) {
            case 3:
                ((ListRefresher) this.owner).refresh();
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.assertNotInLayoutOrScroll(null);
                PendingUpdateHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = (ArrayList) adapterHelper.pendingUpdates;
                // The two ints are treated as a source and target position, not as a count, so a
                // move onto the same position is dropped.
                if (i != i2) {
                    arrayList.add(adapterHelper.obtainUpdateOp(null, 8, i, i2));
                    adapterHelper.existingUpdateTypes |= 8;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                onChanged();
                return;
            default:
                return;
        }
    }

    /**
     * Casts owner to RecyclerView, so it only suits type 4. A view that is fixed-size and attached
     * gets the update runnable posted for its next animation frame without calling requestLayout;
     * otherwise the update is flagged to run during measure, and a layout is requested.
     */
    public void triggerUpdateProcessor() {
        RecyclerView recyclerView = (RecyclerView) this.owner;
        if (recyclerView.mHasFixedSize && recyclerView.mIsAttached) {
            UpdateChildViewsRunnable updateChildViewsRunnable = recyclerView.mUpdateChildViewsRunnable;
            WeakHashMap weakHashMap = ViewInsetsHelper.viewPropertyMap;
            recyclerView.postOnAnimation(updateChildViewsRunnable);
            return;
        }
        recyclerView.mAdapterUpdateDuringMeasure = true;
        recyclerView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        switch (this.type) {
            case 3:
                ((ListRefresher) this.owner).refresh();
                return;
            case 5:
                onChanged();
                return;
            default:
                return;
        }
    }

    @Override
    public void onChanged() {
        switch (this.type) {
            case 3:
                ((ListRefresher) this.owner).refresh();
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.assertNotInLayoutOrScroll(null);
                // A full change marks the structure as changed and processes it; a layout is
                // requested only when no queued ops exist, because queuing the first op already
                // scheduled work through triggerUpdateProcessor.
                recyclerView.mState.mStructureChanged = true;
                recyclerView.processDataSetCompletelyChanged(true);
                if (!recyclerView.mAdapterHelper.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                    return;
                }
                return;
            case 5:
                ((LoadingState) this.owner).setLoading(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        switch (this.type) {
            case 3:
                ((ListRefresher) this.owner).refresh();
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.assertNotInLayoutOrScroll(null);
                PendingUpdateHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = (ArrayList) adapterHelper.pendingUpdates;
                if (i2 >= 1) {
                    // Unlike the other ops, this one keeps obj, the change payload.
                    arrayList.add(adapterHelper.obtainUpdateOp(obj, 4, i, i2));
                    adapterHelper.existingUpdateTypes |= 4;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                onChanged();
                return;
            default:
                // Types 0 to 2, and any type above 5, leave item changes to the base class.
                super.onItemRangeChanged(i, i2, obj);
                return;
        }
    }
}
