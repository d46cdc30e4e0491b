/*
 * A Runnable that finishes a save, with mode set by which constructor is used. Mode 0 shows a
 * success snackbar on a ManagerVBFragment's list, dismisses the loading dialog and, if
 * closeWhenDone is set, dismisses the fragment. Mode 1 dismisses the loading dialog, stores the
 * ConfigActivity's current config as text and, if asked, finishes the activity. target is cast
 * according to mode, so the two must agree.
 */
package app.dialog.handlers;

import app.config3.AppConfig;
import db.LoadingDialog;
import me.galriZo.R;
import me.galriZo.databinding.FragmentExtensionManagerBinding;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import com.google.android.material.snackbar.Snackbar;

public final class UiTask implements Runnable {
  public final LoadingDialog dialog;

  public final Object target;

  public final boolean closeWhenDone;

  public final int mode;

  @Override
  public final void run() {
    int i = this.mode;
    boolean z = this.closeWhenDone;
    Object obj = this.target;
    LoadingDialog loadingDialog = this.dialog;
    switch (i) {
      case 0:
        {
          ManagerVBFragment managerVBFragment = (ManagerVBFragment) obj;
          String string =
              managerVBFragment.getString(
                  R.string.extension_save_success);
          // A duration of -1 is Snackbar.LENGTH_SHORT. The snackbar is anchored to the fragment's
          // recycler view, so the binding must still exist.
          Snackbar.make(
                  ((FragmentExtensionManagerBinding) managerVBFragment.binding)
                      .recyclerView,
                  string,
                  -1)
              .show();
          loadingDialog.dismiss();
          if (z) {
            managerVBFragment.dismiss();
          }
          break;
        }
      default:
        {
          ConfigActivity configActivity = (ConfigActivity) obj;
          int i3 = ConfigActivity.REQUEST_CODE;
          loadingDialog.dismiss();
          // configText is set to the config's string form after the save, so it records the saved
          // state.
          configActivity.configText =
              configActivity.getConfig()
                  .toString();
          if (z) {
            configActivity.finish();
          }
        }
    }
  }

  /**
   * The two constructors take their arguments in a different order. That order alone decides mode
   * 0 or mode 1.
   */
  public UiTask(ManagerVBFragment managerVBFragment, LoadingDialog loadingDialog, boolean z) {
    this.mode = 0;
    this.target = managerVBFragment;
    this.dialog = loadingDialog;
    this.closeWhenDone = z;
  }
  public UiTask(LoadingDialog loadingDialog, ConfigActivity configActivity, boolean z) {
    this.mode = 1;
    this.dialog = loadingDialog;
    this.target = configActivity;
    this.closeWhenDone = z;
  }
}
