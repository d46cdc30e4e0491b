/*
 * A material card holding one InnerContainer padded 5dp on every side; the card fills its parent's
 * width, wraps its content height, and has 5dp margins on start, top and end with no bottom
 * margin. Content goes into containerView.
 */
package app.extension.ui;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

import app.util.AppUtils;

public final class PaddedCardView extends MaterialCardView {
    public final InnerContainer containerView;
    public final InnerContainer getContainerView() {
        return containerView;
    }

    public PaddedCardView(Context context, int style) {
        super(context,null);
        containerView = new InnerContainer(context);
        containerView.setPadding((int)(AppUtils.dpToPx(5)),
                (int)(AppUtils.dpToPx(5)),
                (int)(AppUtils.dpToPx(5)),
                (int)(AppUtils.dpToPx(5)));

        var cardViewLp = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
        // With no bottom margin, cards stacked vertically are spaced only by each following card's
        // 5dp top margin.
        cardViewLp.setMargins((int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(5), (int) AppUtils.dpToPx(5), 0);
        this.setLayoutParams(cardViewLp);
        this.addView(containerView);
    }

}
