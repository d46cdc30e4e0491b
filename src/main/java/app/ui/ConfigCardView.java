/*
 * Builds a hook item's card entirely in code, with no XML. A vertical body holds a top row, a
 * middle row and a note line. The six child views are public fields, so callers fill them
 * directly. Text sizes are fixed sp values, and the paddings are dp values converted once in the
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A hook item's row in the config editor: its number, class and enable box on top, then its mode
 * tag with what it hooks, then its description.
 */
public final class ConfigCardView extends MaterialCardView {
    public final AppCompatTextView indexView;
    public final AppCompatTextView nameLabel;
    public final MaterialCheckBox checkBox;
    public final AppCompatTextView tagView;
    public final AppCompatTextView detail;
    public final AppCompatTextView noteView;

    public ConfigCardView(Context context) {
        super(context);
        // Uses a 10 dp base padding. The body uses half of it on top and end, so at density 2.0
        // the padding is 20 px at start and bottom and 10 px at top and end.
        int padding = dp(10);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding / 2, padding / 2, padding);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        indexView = text(context, 14.0f);
        top.addView(indexView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        nameLabel = text(context, 15.0f);
        nameLabel.setPadding(padding, 0, padding, 0);
        // A zero width with weight 1 lets the name take whatever width the index and the check box
        // leave, which pushes the check box to the row's end.
        top.addView(nameLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        checkBox = new MaterialCheckBox(context);
        top.addView(checkBox);
        body.addView(top);

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.HORIZONTAL);
        tagView = text(context, 12.0f);
        middle.addView(tagView);
        detail = text(context, 13.0f);
        // The middle row uses the same weighting: the tag keeps its wrapped width and the detail
        // fills the rest.
        middle.addView(detail, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        body.addView(middle);

        noteView = text(context, 12.0f);
        body.addView(noteView);
        // The card is a FrameLayout, so the body is its single full-width child.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static AppCompatTextView text(Context context, float sizeSp) {
        AppCompatTextView view = new AppCompatTextView(context);
        view.setTextSize(sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
