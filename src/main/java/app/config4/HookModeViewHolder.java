package app.config4;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ContextMenuItemView;

import recycler.BaseViewHolder;

/**
 * Holds the title view of a hook mode cell so binding does not look it up again.
 */
public final class HookModeViewHolder extends BaseViewHolder {
    public final AppCompatTextView title;

    public HookModeViewHolder(ContextMenuItemView contextMenuItemView) {
        super(contextMenuItemView);
        this.title = contextMenuItemView.getTitle();
    }
}
