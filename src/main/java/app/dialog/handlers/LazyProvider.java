/*
 * A lazy factory for objects tied to a GuiseSignVBFragment, picked by kind. 0 returns the nav
 * controller, 1 a new GuiseSignAdapter wired to the fragment, 2 a LoadingDialog, 3 an "apk" folder
 * under the activity's external files directory, and anything else the back-press dispatcher. Each
 * call builds its result again, so a caller that wants one shared instance must cache it. Cases
 * other than 0 call requireActivity, so the fragment must be attached.
 */
package app.dialog.handlers;

import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;
import db.LoadingDialog;
import java.io.File;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;

public final class LazyProvider implements Function0 {
  public final GuiseSignVBFragment fragment;

  public final int kind;
  public LazyProvider(GuiseSignVBFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }
  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return NavHostFragment.findNavController(
            this.fragment);
      case 1:
        GuiseSignVBFragment guiseSignVBFragment =
            this.fragment;
        return new GuiseSignAdapter(
            new GuiseSignActionLambda(guiseSignVBFragment, 0),
            new DispatchLambda(0, guiseSignVBFragment));
      case 2:
        return new LoadingDialog(this.fragment.requireActivity(), "loading...");
      case 3:
        File externalFilesDir =
            this.fragment.requireActivity()
                .getExternalFilesDir(
                    null);
        File child =
            new File(
                externalFilesDir,
                "apk");
        // The result of mkdir is ignored. An existing folder is fine, and the File is returned
        // whether or not it was created.
        child.mkdir();
        return child;
      default:
        return this.fragment.requireActivity()
            .getOnBackPressedDispatcher();
    }
  }
}
