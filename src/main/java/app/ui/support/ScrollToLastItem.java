package app.ui.support;

import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.core.base.BaseActivity;

/**
 * Scrolls the associated RecyclerView to the last adapter position when
 * notified, if the adapter holds more than one item.
 */
public final class ScrollToLastItem extends RecyclerView.AdapterDataObserver {
    public final BaseActivity activity;
    public final RecyclerView recyclerView;

    public ScrollToLastItem(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        int itemCount = activity.getMAdapter().getItemCount();
        // Scrolls only when there are at least two items. A list of 0 or 1 item is left alone.
        if (itemCount - 1 > 0) {
            recyclerView.scrollToPosition(activity.getMAdapter().getItemCount() - 1);
        }
    }
}
