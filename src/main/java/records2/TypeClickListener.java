/*
 * Click listener for a RecordShowType row. Kind 0 passes the type to the adapter's onClick
 * function, and any other kind passes it to onDelete. onBindView creates kind 0 for the row and
 * kind 1 for its delete button.
 */
package records2;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.config.RecordShowType;

public final class TypeClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordItemAdapter adapter;
    public final RecordShowType item;

    public TypeClickListener(RecordItemAdapter adapter, RecordShowType item, int kind) {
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
