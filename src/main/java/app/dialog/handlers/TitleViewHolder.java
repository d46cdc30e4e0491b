/*
 * Keeps a reference to the title view of a ContextMenuItemView, so StringListAdapter can set the
 * text on each bind without looking it up again.
 */
package app.dialog.handlers;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ContextMenuItemView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
  public final AppCompatTextView title;
  public TitleViewHolder(ContextMenuItemView contextMenuItemView) {
    super(contextMenuItemView);
    this.title = contextMenuItemView.getTitle();
  }
}
