/*
 * Routes a click on a record row to one of the adapter's callbacks, chosen by kind: 0 is the item
 * click, 1 is mark, and any other value is delete. Each case reads the entity from the holder's
 * item-view tag at click time, so it gets the record last bound to that row rather than the one
 * present when the listener was created.
 */
package records;

import android.view.View;

import app.report.SmallRecordEntity;

import me.galriZo.R;

public final class RecordClickListener implements View.OnClickListener {

    public final int kind;
    public final RecordViewHolder holder;
    public final RecordAdapter adapter;

    public RecordClickListener(RecordViewHolder recordViewHolder, RecordAdapter recordAdapter, int i) {
        this.kind = i;
        this.holder = recordViewHolder;
        this.adapter = recordAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SmallRecordEntity smallRecordEntity = (SmallRecordEntity) this.holder.itemView.getTag(R.id.item_record_position);
                this.adapter.onItemClick.invoke(smallRecordEntity);
                return;
            case 1:
                SmallRecordEntity smallRecordEntity2 = (SmallRecordEntity) this.holder.itemView.getTag(R.id.item_record_position);
                this.adapter.onMark.invoke(smallRecordEntity2);
                return;
            default:
                SmallRecordEntity smallRecordEntity3 = (SmallRecordEntity) this.holder.itemView.getTag(R.id.item_record_position);
                this.adapter.onDelete.invoke(smallRecordEntity3);
                return;
        }
    }
}
