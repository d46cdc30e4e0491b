/*
 * Builds a Material card that holds a single message text view and positions that view itself
 * during layout. The constructor creates the text view with fixed margins, text size, color and
 * line limit and exposes it as messageView so callers can set the text. onLayout then places it
 * again after the card's own layout pass.
 */
package app.pkg;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import app.util.AppUtils;
import me.galriZo.R;

public final class MessageCard extends MaterialCardView {
    /**
     * This is the only child the constructor adds, and onLayout positions it directly.
     */
    public final TextView messageView;

    public MessageCard(Context context) {
        super(context);
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp with AppUtils.dpToPx and truncated to whole pixels: 16 on
        // the left, 4 on top, 8 on the right and 4 on the bottom.
        layoutParams.setMargins((int) AppUtils.dpToPx(16f), (int) AppUtils.dpToPx(4f), (int) AppUtils.dpToPx(8f), (int) AppUtils.dpToPx(4f));
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(16.0f);
        // Text longer than six lines is cut off, and the ellipsis setting below puts the marker at
        // the end.
        textView.setMaxLines(6);
        // Falls back to color 0 when the theme does not resolve colorOnSurfaceVariant.
        textView.setTextColor(MaterialColors.getColor(context, R.attr.colorOnSurfaceVariant, 0));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView);
        this.messageView = textView;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int r, int bottom) {
        super.onLayout(changed, left, top, r, bottom);
        TextView textView = this.messageView;
        // The offset is half the leftover space on each axis. For example, a 300 px wide card with
        // a 200 px wide text view gives a left edge of 50.
        int measuredWidth = (getMeasuredWidth() - textView.getMeasuredWidth()) / 2;
        int measuredHeight = (getMeasuredHeight() - textView.getMeasuredHeight()) / 2;
        textView.layout(measuredWidth, measuredHeight, textView.getMeasuredWidth() + measuredWidth, getMeasuredHeight() + measuredHeight);
    }
}
