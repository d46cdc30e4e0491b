/*
 * Ignores its argument, removes item from the fragment's items, then calls dismissAt with the
 * stored index. It returns Unit, so it can be passed wherever a Kotlin one-argument function is
 * expected.
 */
package app.dialog.handlers;

import app.config.SignItem;
import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;
import kotlin.Unit;

public final class DialogDismissAction implements Function1 {
  public final GuiseSignVBFragment fragment;
  public final SignItem item;

  public final int index;
  public DialogDismissAction(GuiseSignVBFragment p1, final SignItem p2, final int p3) {
    fragment = p1;
    item = p2;
    index = p3;
  }
  @Override
  public final Object invoke(Object obj) {
    GuiseSignVBFragment guiseSignVBFragment = this.fragment;
    guiseSignVBFragment.items.remove(this.item);
    guiseSignVBFragment.dismissAt(this.index);
    return Unit.INSTANCE;
  }
}
