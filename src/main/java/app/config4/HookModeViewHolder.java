package app.config4;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ContextMenuItemView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the title view of a hook mode cell so binding does not look it up again.
 */
public final class HookModeViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView title;

    public HookModeViewHolder(ContextMenuItemView contextMenuItemView) {
        super(contextMenuItemView);
        this.title = contextMenuItemView.getTitle();
    }
}
