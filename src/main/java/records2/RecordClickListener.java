/*
 * Click listener for a RecordShowPack row. Kind 0 passes the pack to the adapter's onClick
 * function, and any other kind passes it to onDelete. RecordItemAdapter creates kind 0 for the row
 * itself and kind 1 for its delete button.
 */
package records2;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.config.RecordShowPack;

public final class RecordClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordItemAdapter adapter;
    public final RecordShowPack item;

    public RecordClickListener(RecordItemAdapter adapter, RecordShowPack item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
                switch (this.kind) {
            case 0:
                this.adapter.onClick.invoke(item);
                return;
            default:
                this.adapter.onDelete.invoke(this.item);
        }
    }
}
