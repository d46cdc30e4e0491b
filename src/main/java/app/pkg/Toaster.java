/*
 * Shows one toast at a time as a popup at the top of the screen. toast builds a ToastView with
 * bold text, dismisses any popup still held in currentWindow and calls showWindow. showWindow
 * records the new popup in currentWindow, shows it and springs it vertically. When the spring
 * ends, ToastHolder schedules a dismissal on mainHandler two seconds later, which closes the popup
 * only if it is still current. currentWindow is shared static state without synchronization, so
 * these calls belong on the main thread.
 */
package app.pkg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import ui.ClickListener;
import app.util.AppUtils;


public abstract class Toaster {
   /**
    * Holds the popup on screen, or null. Because ToastHolder clears it only on a match, an older
    * timer never closes a newer toast.
    */
   public static PopupWindow currentWindow;
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static void showWindow(ToastView toastView, View anchor) {
      final PopupWindow popupWindow = new PopupWindow(toastView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      popupWindow.setOutsideTouchable(false);
      popupWindow.setFocusable(false);
      currentWindow = popupWindow;
      View rootView = anchor;
      // With a null anchor the toast view itself is passed; toast always passes null.
      if (anchor == null) {
         rootView = toastView;
      }

      popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
      Context context = toastView.getContext();
      Resources res = context.getResources();
      int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
      float statusBarHeight;
      // getIdentifier returns 0 when the platform has no such dimension, and the height is then
      // taken as 0.
      if (resourceId > 0) {
         statusBarHeight = (float)context.getResources().getDimensionPixelSize(resourceId);
      } else {
         statusBarHeight = 0;
      }

      // With a 63 px status bar and 8 dp at 21 px (density 2.625), targetY is -(63 - 21) = -42,
      // lifting the view 42 px.
      float targetY = -(statusBarHeight - AppUtils.dpToPx(8.0F));
      SpringForce spring = new SpringForce();
      // A damping ratio of 0.2 is SpringForce's high-bouncy value, so the toast overshoots and
      // bounces before settling; 200 is its low stiffness.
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
      toastCard.messageView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      toastView.setOnClickListener(new ClickListener(2));
      // Dismissing the previous popup first keeps a single toast visible; its pending timer then
      // finds currentWindow changed and does nothing.
      if (currentWindow != null) {
         currentWindow.dismiss();
         currentWindow = null;
      }

      showWindow(toastView, null);
   }
}
