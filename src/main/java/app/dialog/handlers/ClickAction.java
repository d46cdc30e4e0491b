/*
 * A click listener whose behaviour depends on kind, which is fixed at construction. Kind 0 flips
 * the switch on a SwitchItemView2 row, reports the new state through the row binder's callback,
 * and stores that state in the row's item. Any other kind opens a HookModeGridPage for a
 * ConfigEditDialog. The three Object fields are cast to different types in each branch, so the
 * constructor's arguments must match the kind.
 */
package app.dialog.handlers;

import android.view.View;

import app.config4.ConfigEditDialog;
import app.config4.HookModeGridPage;
import app.extension.ui.SwitchItemView2;

public final class ClickAction implements View.OnClickListener {
  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Selects the branch. For 0, first, second and third must be SwitchItemView2, RowBinder and
   * ExtensionItem. For any other value they must be ConfigEditDialog, String[] and int[].
   */
  public final int kind;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        SwitchItemView2 switchItemView2 = (SwitchItemView2) this.first;
        RowBinder rowBinder = (RowBinder) this.second;
        ExtensionItem extensionItem = (ExtensionItem) this.third;
        // The switch is flipped before it is read, so the callback and the item both get the new
        // state. An unchecked switch leads to true being passed. RowBinder.action must be a
        // ToggleCallback or the cast throws.
        switchItemView2.getSwitch().setChecked(!switchItemView2.getSwitch().isChecked());
        ((ToggleCallback) rowBinder.action).invoke(
            extensionItem.tag,
            switchItemView2.getSwitch().isChecked());
        // Saving the state on the item lets a later bind restore the same checked value when the
        // view is recycled.
        extensionItem.checked = switchItemView2.getSwitch().isChecked();
        break;
      default:
        ConfigEditDialog configEditDialog = (ConfigEditDialog) this.first;
        String[] strArr = (String[]) this.second;
        int[] iArr = (int[]) this.third;
        // The grid opens with the dialog's current hook mode and the given labels.
        // ConfigPickAction with kind 11 handles the pick against the same dialog and arrays.
        new HookModeGridPage(configEditDialog.getHookMode(),
                strArr,
                new ConfigPickAction(configEditDialog, strArr, iArr, 11))
            .show(configEditDialog.requireActivity().getSupportFragmentManager(), "config");
    }
  }

  public ClickAction(final Object p1, final Object p2, final Object p3, final int i) {
    kind = i;
    first = p1;
    second = p2;
    third = p3;
  }
}
