package app.dialog.handlers;

import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.RecordSettingsFragment;
import kotlin.Unit;

/**
 * Maps kind to a fragment action: 0 saves and leaves, 1 leaves, any other only saves. The
 * argument is ignored.
 */
public final class RecordSettingsCallback implements Function1 {
  public final RecordSettingsFragment fragment;

  public final int kind;
  public RecordSettingsCallback(RecordSettingsFragment dialog, int kind) {
    this.kind = kind;
    this.fragment = dialog;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        this.fragment.saveConfig(true);
        break;
      case 1:
        this.fragment.exit();
        break;
      default:
        this.fragment.saveConfig(false);
    }
    return Unit.INSTANCE;
  }

}
