package app.pkg;

import android.widget.PopupWindow;

/**
 * Pairs a toast view with its popup and is registered as the animator's end listener.
 */
public final class ToastHolder {
   public final ToastView toastView;
   public final PopupWindow popupWindow;

   public ToastHolder(ToastView toastView, PopupWindow popupWindow) {
      this.toastView = toastView;
      this.popupWindow = popupWindow;
   }
}
