package app.dialog.handlers;

import androidx.appcompat.widget.AppCompatTextView;
import app.ui.ContextMenuItemView;
import recycler.BaseViewHolder;

/**
 * Holds the title view from the context menu row so bind need not look it up again.
 */
public final class TitleViewHolder extends BaseViewHolder {
  public final AppCompatTextView title;
  public TitleViewHolder(ContextMenuItemView contextMenuItemView) {
    super(contextMenuItemView);
    this.title = contextMenuItemView.getTitle();
  }
}
