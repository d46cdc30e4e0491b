package app.pkg;

import android.widget.PopupWindow;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * Pairs a toast view with its popup and is registered as the animator's end listener: once the
 * toast has sprung into place, it is closed a moment later.
 */
public final class ToastHolder implements DynamicAnimation.OnAnimationEndListener {
   public final ToastView toastView;
   public final PopupWindow popupWindow;

   public ToastHolder(ToastView toastView, PopupWindow popupWindow) {
      this.toastView = toastView;
      this.popupWindow = popupWindow;
   }

   @Override
   public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
      Toaster.mainHandler.postDelayed(() -> {
         if (Toaster.currentWindow == popupWindow) {
            popupWindow.dismiss();
            Toaster.currentWindow = null;
         }
      }, 2000);
   }
}
