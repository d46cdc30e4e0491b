package app.pkg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import ui.ClickListener;
import app.util.AppUtils;


/**
 * Shows one toast at a time as a popup at the top of the screen; currentWindow tracks the visible
 * one.
 */
public abstract class Toaster {
   public static PopupWindow currentWindow;
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static void showWindow(ToastView toastView, View anchor) {
      // Width -1 fills the parent and height -2 wraps the content.
      final PopupWindow popupWindow = new PopupWindow(toastView, -1, -2);
      // A transparent background, so only the card is visible.
      popupWindow.setBackgroundDrawable(new ColorDrawable(0));
      popupWindow.setOutsideTouchable(false);
      popupWindow.setFocusable(false);
      currentWindow = popupWindow;
      View rootView = anchor;
      // With no anchor, the toast view itself supplies the window token.
      if (anchor == null) {
         rootView = toastView;
      }

      // Gravity 48 pins the popup to the top edge.
      popupWindow.showAtLocation(rootView, 48, 0, 0);
      Context context = toastView.getContext();
      Resources res = context.getResources();
      int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
      float statusBarHeight;
      // A resource id of 0 means the dimension is missing, and the height then counts as zero.
      if (resourceId > 0) {
         statusBarHeight = (float)context.getResources().getDimensionPixelSize(resourceId);
      } else {
         statusBarHeight = (float)0;
      }

      // Example: a 24px status bar with 8dp = 16px gives targetY = -8.
      float targetY = -(statusBarHeight - AppUtils.dpToPx(8.0F));
      SpringForce spring = new SpringForce();
      // Low damping makes the spring overshoot and bounce before settling.
      spring.setDampingRatio(0.2F);
      spring.setStiffness(200.0F);
      spring.setFinalPosition(targetY);
      SpringAnimation animator = new SpringAnimation(toastView, DynamicAnimation.TRANSLATION_Y);
      animator.setSpring(spring);
      ToastHolder holder = new ToastHolder(toastView, popupWindow);
      animator.addEndListener(holder);
      animator.start();
   }

   public static void toast(Activity activity, CharSequence text) {
      ToastView toastView = new ToastView(activity);
      MessageCard toastCard = toastView.card;
      toastCard.messageView.setText(text);
      // Style 1 is bold.
      toastCard.messageView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
      toastView.setOnClickListener(new ClickListener(2));
      // Dismisses any toast still showing before opening the new one.
      if (currentWindow != null) {
         PopupWindow window = currentWindow;
         if (window != null) {
            window.dismiss();
         }

         currentWindow = null;
      }

      showWindow(toastView, null);
   }
}
