package app.dialog.handlers;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import insets.InsetsArgs;
import insets.InsetsListener;
import insets.ViewInsetsHelper;
import me.galriZo.databinding.FragmentExtensionManagerBinding;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import result.ResultCallback;

public final class WindowInsetsHandler
    implements ResultCallback, InsetsListener {
  @Override
  public InsetsArgs onApplyWindowInsets(
      View view, InsetsArgs windowInsets) {
    // Type mask 2 selects the navigation bar insets.
    int i = windowInsets.insets.getInsets(2).bottom;
    // The comparison against 20dp has an empty body, so it has no effect on the padding.
    if (i
        <= 20
            * this
                .fragment
                .requireActivity()
                .getResources()
                .getDisplayMetrics()
                .density) {
    }
    ViewInsetsHelper.apply(
        ((FragmentExtensionManagerBinding)
                this.fragment
                    .binding)
            .container,
        windowInsets);
    // Without a bottom inset, add extra spacing below the list
    int i2 = (i == 0 ? (int) AppUtils.dp(10) : 0) + i;
    ((FragmentExtensionManagerBinding)
            this.fragment
                .binding)
        .list
        .setPadding(
            0,
            0,
            0,
            i2
                + ((int)
                    AppUtils.dp(10)));
    return windowInsets;
  }

  public final ManagerVBFragment fragment;
  public WindowInsetsHandler(ManagerVBFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onResult(Object x) {
    Uri uri = (Uri) x;
    Context context =
        this.fragment
            .requireContext();
    // Uri.EMPTY marks a cancelled pick, so no permission is requested.
    if (!uri.equals(Uri.EMPTY)) {
      try {
        // Flag 3 combines read (1) and write (2) grants; any failure to persist is swallowed so a
        // bad grant never crashes the callback.
        context.getContentResolver()
            .takePersistableUriPermission(
                uri, 3);
      } catch (Throwable th) {
      }
    }
  }
}
