/*
 * Handles long presses for three unrelated views, where kind picks both the action and how the two
 * untyped objects are cast. A kind that does not match the objects' real types fails with
 * ClassCastException. Every case returns true, so the press is always consumed.
 */
package records;

import android.view.View;

import app.config3.CollectionEntity;
import app.dialog.handlers.ItemBinder;
import app.report.SmallRecordEntity;

import me.galriZo.R;
import me.galriZo.databinding.ActivityConfigBinding;
import me.galriZo.feature.config.ui.ConfigActivity;

public final class MultiLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiLongClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                RecordViewHolder recordViewHolder = (RecordViewHolder) this.first;
                RecordAdapter recordAdapter = (RecordAdapter) this.second;
                // The entity comes from the row's tag, set at bind time, so a recycled row reports
                // the record it now shows.
                SmallRecordEntity smallRecordEntity = (SmallRecordEntity) recordViewHolder.itemView.getTag(R.id.item_record_position);
                recordAdapter.onItemLongClick.invoke(smallRecordEntity);
                return true;
            case 1:
                ConfigActivity configActivity = (ConfigActivity) this.first;
                ActivityConfigBinding activityConfigBinding = (ActivityConfigBinding) this.second;
                // Marks the activity as not loaded and turns the refresh spinner on.
                configActivity.loaded = false;
                activityConfigBinding.swipeRefresh.setRefreshing(true);
                return true;
            default:
                // Any kind other than 0 or 1 passes the collection entity to the binder's action.
                ItemBinder binder = (ItemBinder) this.first;
                CollectionEntity collectionEntity = (CollectionEntity) this.second;
                ((kotlin.jvm.functions.Function1) binder.action).invoke(collectionEntity);
                return true;
        }
    }
}
