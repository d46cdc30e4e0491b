/*
 * Adapts DisableDialogFragment actions to a Kotlin one-argument function, with the kind choosing
 * between saving, exiting and removing a chip. Only kind 3 and the default read the argument, and
 * for those it must be a Chip.
 */
package app.dialog.handlers;

import kotlin.jvm.functions.Function1;
import com.google.android.material.chip.Chip;
import me.galriZo.feature.extension.ui.DisableDialogFragment;
import kotlin.Unit;

public final class DisableDialogAction implements Function1 {

    public final int kind;
    public final DisableDialogFragment fragment;

    public DisableDialogAction(DisableDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {

        // Kind 0 saves with true and kind 2 with false; every kind above 3 removes a keyword chip.
        switch (kind) {
            case 0:
                fragment.saveConfig(true);
                break;
            case 1:
                fragment.exit();
                break;
            case 2:
                fragment.saveConfig(false);
                break;
            case 3:
                fragment.onIdClose((Chip)value);
                break;
            default:
                fragment.onKeywordClose((Chip)value);
                break;
        }

        return Unit.INSTANCE;
    }
}
