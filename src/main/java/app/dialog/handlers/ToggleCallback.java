/*
 * Casts the first argument to String and the second to Boolean, then forwards both to the
 * fragment's onToggle. Both kinds take the same path.
 */
package app.dialog.handlers;

import kotlin.jvm.functions.Function2;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import kotlin.Unit;

public final class ToggleCallback implements Function2 {
  public final ManagerVBFragment fragment;

  public final int kind;
  public ToggleCallback(ManagerVBFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }
  @Override
  public final Object invoke(Object obj, Object obj2) {
    String str = (String) obj;
    // Unboxing means a null second argument throws NullPointerException.
    boolean checked = (Boolean) obj2;
    switch (this.kind) {
      case 0:
        this.fragment.onToggle(str, checked);
        break;
      default:
        this.fragment.onToggle(str, checked);
    }
    return Unit.INSTANCE;
  }
}
