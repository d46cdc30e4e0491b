package app.pkg;

import android.content.Context;
import android.widget.FrameLayout;

import me.galriZo.R;
import com.google.android.material.color.MaterialColors;
import app.util.AppUtils;

/**
 * Full-width container that centres one floating card, so the popup can span the screen while the
 * card keeps its own width.
 */
public final class ToastView extends FrameLayout {
   public final MessageCard card;

   public ToastView(Context context) {
      super(context);
      MessageCard card = new MessageCard(context);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      // Gravity 1 centres the card horizontally.
      params.gravity = 1;
      float margin = (float)16;
      // Side margins of 16dp, 32dp above and 8dp below the card.
      params.setMargins((int)AppUtils.dpToPx(margin), (int)AppUtils.dpToPx((float)32), (int)AppUtils.dpToPx(margin), (int)AppUtils.dpToPx((float)8));
      card.setLayoutParams(params);
      // Makes the card respect system window insets such as the status bar.
      card.setFitsSystemWindows(true);
      card.setStrokeWidth(0);
      card.setElevation(AppUtils.dpToPx(5.0F));
      card.setMinimumHeight((int)AppUtils.dpToPx((float)48));
      card.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0));
      this.card = card;
      this.addView(this.card);
   }
}
