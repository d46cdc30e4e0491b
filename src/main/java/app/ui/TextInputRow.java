/*
 * Wraps a Material text field that has a clear-text end icon in a padded full-width row. The
 * constructor nests the edit text inside a TextInputLayout and adds only that layout to this
 * group, so onMeasure and onLayout handle one child. Measuring gives that child exactly the width
 * inside the horizontal padding, and the row's height is the child's height plus vertical padding.
 * Layout places the child at the padding origin.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.AppUtils;
import app.widget.AlignedViewGroup;
import app.extension.ui.EditTextHost;

public final class TextInputRow extends AlignedViewGroup implements EditTextHost {
    public final TextInputEditText editText;
    public final TextInputLayout textInputLayout;

    public TextInputRow(Context context) {
        super(context, null);
        TextInputEditText editText = new TextInputEditText(context);
        // Clearing the edit text's default background leaves the enclosing TextInputLayout to draw
        // the field's appearance.
        editText.setBackground(null);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextInputLayout textInputLayout = new TextInputLayout(context);
        // The clear-text mode adds an end icon that empties the field when tapped.
        textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        textInputLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textInputLayout.addView(editText);
        addView(textInputLayout);
        // Only the top has vertical padding; the 16dp side padding is subtracted again in
        // onMeasure.
        setPadding((int) AppUtils.dpToPx(16), (int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(16), 0);
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }

    public final TextInputEditText getEditText() {
        return this.editText;
    }

    public final TextInputLayout getTextInputLayout() {
        return this.textInputLayout;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child's origin is the padding start and top, which matches the width reserved in
        // onMeasure.
        placeChild(this, this.textInputLayout, getPaddingStart(), getPaddingTop(), 12);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child is forced to the width inside the padding; e.g. 360px wide with 16dp padding
        // on each side at 2x density gives 296px.
        this.textInputLayout.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingStart() - getPaddingEnd(), View.MeasureSpec.EXACTLY), childHeightSpec(this.textInputLayout, this));
        // Height is the measured child plus top padding; bottom padding is zero as set in the
        // constructor.
        setMeasuredDimension(getMeasuredWidth(), this.textInputLayout.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
    }
}
