/*
 * A RecyclerView adapter that shows each string in items as a ContextMenuItemView row. Click and
 * long-click listeners are created once per view holder and get only the adapter. At bind time the
 * row's position is written into the view's tag under R.id.item_hook_mode, which is how those
 * shared listeners can tell which row was touched.
 */
package app.dialog.handlers;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ClickDispatcher;
import app.ui.ContextMenuItemView;
import me.galriZo.R;

public final class StringListAdapter extends RecyclerView.Adapter {
  /**
   * Starts empty, so the count is 0. getItemCount and onBindViewHolder read whatever array is
   * assigned here.
   */
  public String[]
      items;
  public final DispatchLambda dispatch;
  public StringListAdapter(
      DispatchLambda dispatch) {
    this.dispatch = dispatch;
    this.items = new String[0];
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
    TitleViewHolder dialogItemViewHolder =
        (TitleViewHolder) baseViewHolder;
    String str = this.items[i];
    // The tag is refreshed on every bind because holders are recycled. A holder first bound at
    // position 0 and reused at position 5 then carries 5.
    dialogItemViewHolder.itemView.setTag(
        R.id.item_hook_mode, Integer.valueOf(i));
    dialogItemViewHolder.title.setText(str);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    ContextMenuItemView contextMenuItemView =
        new ContextMenuItemView(
            viewGroup.getContext());
    StringListAdapter dialogItemAdapter =
        this;
    // ClickDispatcher kind 6 and ItemLongClickListener kind 1 are set once here rather than per
    // bind, because the position comes from the tag.
    contextMenuItemView.setOnClickListener(
        new ClickDispatcher(
            6, dialogItemAdapter));
    ItemLongClickListener itemLongClickListener =
        new ItemLongClickListener(
            1, dialogItemAdapter);
    contextMenuItemView.setOnLongClickListener(
        itemLongClickListener);
    return new TitleViewHolder(
        contextMenuItemView);
  }

  @Override
  public final int getItemCount() {
    return this.items.length;
  }
}
