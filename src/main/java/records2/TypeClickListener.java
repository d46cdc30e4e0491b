package records2;

import android.view.View;

import actions.ClickAction;

import app.config.RecordShowType;

/**
 * Same as RecordClickListener but for record-type rows: kind 0 calls the open action, any other
 * kind calls delete.
 */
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
        // Both callbacks are cast to ClickAction, so they must be of that type.
        switch (this.kind) {
            case 0:
                ((ClickAction) this.adapter.onClick).invoke(item);
                return;
            default:
                ((ClickAction) this.adapter.onDelete).invoke(this.item);
        }
    }
}
