/*
 * Serves two callbacks for a ManagerVBFragment. As an insets listener, it pads the bottom of the
 * list from the bottom window inset. As an activity-result callback, it tries to keep a
 * persistable permission on the returned Uri. Both paths read through the fragment, so it must be
 * attached and, for insets, its binding must exist.
 */
package app.dialog.handlers;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import me.galriZo.databinding.FragmentExtensionManagerBinding;
import me.galriZo.feature.extension.ui.ManagerVBFragment;

public final class WindowInsetsHandler
    implements ActivityResultCallback, OnApplyWindowInsetsListener {
  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view, WindowInsetsCompat windowInsets) {
    // i is the bottom inset, in pixels, for inset type mask 2.
    int i = windowInsets.getInsets(2).bottom;
    if (i
        <= 20
            * this
                .fragment
                .requireActivity()
                .getResources()
                .getDisplayMetrics()
                .density) {
    }
    // The root view first gets the platform's default inset handling, then the list padding is
    // set.
    ViewCompat.onApplyWindowInsets(
        ((FragmentExtensionManagerBinding)
                this.fragment
                    .binding)
            .rootView,
        windowInsets);
    // Without a bottom inset, add extra spacing below the list
    int i2 = (i == 0 ? (int) AppUtils.dpToPx(10) : 0) + i;
    ((FragmentExtensionManagerBinding)
            this.fragment
                .binding)
        .recyclerView
        .setPadding(
            0,
            0,
            0,
            i2
                + ((int)
                    AppUtils.dpToPx(10)));
    // The insets are returned unconsumed. Example: with i = 0 the padding is dpToPx(10) twice, and
    // with i = 48 it is 48 plus dpToPx(10).
    return windowInsets;
  }

  public final ManagerVBFragment fragment;
  public WindowInsetsHandler(ManagerVBFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onActivityResult(Object x) {
    Uri uri = (Uri) x;
    Context context =
        this.fragment
            .requireContext();
    // Uri.EMPTY is skipped, so no permission request is made for it.
    if (!uri.equals(Uri.EMPTY)) {
      // Any Throwable from the grant is caught and dropped, so the callback returns normally when
      // the grant fails.
      try {
        context.getContentResolver()
            .takePersistableUriPermission(
                uri, 3);
      } catch (Throwable th) {
      }
    }
  }
}
