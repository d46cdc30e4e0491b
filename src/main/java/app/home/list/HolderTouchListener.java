/*
 * Notifies the adapter's touch action with the row's holder when a finger first goes down on the
 * drag handle.
 */
package app.home.list;

import android.view.MotionEvent;
import android.view.View;

public final class HolderTouchListener implements View.OnTouchListener {
    public final ItemViewHolder holder;
    public final ItemAdapter adapter;

    public HolderTouchListener(ItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Report the press on the drag handle; the event is not consumed
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.touchAction.invoke(holder);
        }
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
