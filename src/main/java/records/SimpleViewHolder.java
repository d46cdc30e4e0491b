/*
 * A holder whose whole row is one text view, kept as text for binding.
 */
package records;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView text;

    public SimpleViewHolder(AppCompatTextView textView) {
        super(textView);
        text = textView;
    }
}
