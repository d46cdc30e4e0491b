/*
 * Keeps the views of a row built from ItemRecordSingleValueBinding under names for their roles:
 * the copyContent view becomes icon, expandContent becomes arrow, and content becomes value.
 */
package records;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import me.galriZo.databinding.ItemRecordSingleValueBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SingleValueViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final AppCompatImageView arrow;
    public final AppCompatTextView value;

    public SingleValueViewHolder(ItemRecordSingleValueBinding itemRecordSingleValueBinding) {
        // The binding's root view serves as the row itself.
        super(itemRecordSingleValueBinding.rootView);

        title = itemRecordSingleValueBinding.title;
        icon = itemRecordSingleValueBinding.copyContent;
        arrow = itemRecordSingleValueBinding.expandContent;
        value = itemRecordSingleValueBinding.content;
    }
}
