/*
 * A RecyclerView adapter over a public list of records. add appends a batch and clear empties the
 * list, each followed by a full notifyDataSetChanged. Every row is a bare text view showing time,
 * package name and type, separated by two spaces.
 */
package records;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.config3.RecordEntity;

/**
 * The floating window's list (BaseActivity.mAdapter): one text row per record, newest last.
 * Changes are announced as a whole, which is what app.ui.support.ScrollToLastItem listens for.
 */
public final class PrintAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    public final ArrayList<RecordEntity> items = new ArrayList<>();

    public void add(List<RecordEntity> records) {
        // Appends at the end in the caller's order and keeps duplicates.
        items.addAll(records);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row view is built in code rather than inflated from a layout.
        return new SimpleViewHolder(new AppCompatTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        RecordEntity record = items.get(position);
        // e.g. a record with time 10:01, package a.b and type X shows "10:01  a.b  X".
        holder.text.setText(record.getTime() + "  " + record.getPackageName() + "  " + record.getType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
