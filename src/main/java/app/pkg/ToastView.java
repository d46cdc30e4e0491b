/*
 * Wraps a single MessageCard in a frame layout. The card wraps its content and is centered
 * horizontally, with 16 dp side margins, 32 dp above and 8 dp below. It has no stroke, 5 dp
 * elevation, a 48 dp minimum height and the theme's surface-variant background. Toaster fills the
 * card's message view and shows this view in a popup.
 */
package app.pkg;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.galriZo.R;
import com.google.android.material.color.MaterialColors;
import app.util.AppUtils;

public final class ToastView extends FrameLayout {
   public final MessageCard card;

   public ToastView(Context context) {
      super(context);
      MessageCard card = new MessageCard(context);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      params.setMargins((int)AppUtils.dpToPx(16F), (int)AppUtils.dpToPx(32F), (int)AppUtils.dpToPx(16F), (int)AppUtils.dpToPx(8F));
      card.setLayoutParams(params);
      card.setFitsSystemWindows(true);
      card.setStrokeWidth(0);
      card.setElevation(AppUtils.dpToPx(5.0F));
      card.setMinimumHeight((int)AppUtils.dpToPx(48F));
      // 0 is the fallback color when the theme does not define colorSurfaceVariant.
      card.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0));
      this.card = card;
      this.addView(this.card);
   }
}
