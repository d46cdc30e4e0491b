/*
 * Keeps a record row's views, taken once from the layout when the holder is created, so a bind
 * only sets their contents.
 */
package records;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import views.MarkTextView;

import widgets.RecordItemContainer;
import widgets.RecordItemLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public final RecordItemContainer container;
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final AppCompatTextView desc;
    public final AppCompatTextView tip;
    public final MarkTextView mark;
    /**
     * Set from the entity's id on each bind with an entity; null until the first such bind.
     */
    public Integer recordId;

    public RecordViewHolder(RecordItemLayout recordItemLayout) {
        super(recordItemLayout);
        container = recordItemLayout.getContainer();
        title = container.getTitle();
        icon = container.getIcon();
        desc = container.getDesc();
        tip = container.getTip();
        // The mark button comes from the outer layout, while the other views come from the
        // container.
        mark = recordItemLayout.getMark();
    }
}
