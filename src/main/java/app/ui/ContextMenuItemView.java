/*
 * Builds a choice cell in code: a card with 5 dp margins on every side and a zero stroke, holding
 * one centred title with 12 dp padding. The stroke starts at zero here, so marking a chosen cell
 * means raising the stroke width and making the title bold from outside.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * A card holding one title, as a cell of a choice list (the hook mode grid); the chosen cell gets
 * a stroke and a bold title.
 */
public final class ContextMenuItemView extends MaterialCardView {
    public final AppCompatTextView title;

    public ContextMenuItemView(Context context) {
        super(context);
        int margin = dp(5);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setStrokeWidth(0);
        title = new AppCompatTextView(context);
        title.setGravity(Gravity.CENTER);
        int padding = dp(12);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to pixels and truncates the result, so 5 dp at density 1.5 is 7.5, which becomes
     * 7 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final AppCompatTextView getTitle() {
        return title;
    }
}
