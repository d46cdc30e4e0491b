/*
 * Adapts ClipboardFragment actions to a Kotlin one-argument function, so one class can serve
 * several dialog buttons and chip callbacks. The kind picks the action, and the argument is read
 * only for kind 1, where it must be a Chip.
 */
package app.dialog.handlers;

import kotlin.jvm.functions.Function1;
import com.google.android.material.chip.Chip;
import me.galriZo.feature.extension.ui.ClipboardFragment;
import kotlin.Unit;

public final class ClipboardDialogAction implements Function1 {

    public final int kind;
    public final ClipboardFragment fragment;

    public ClipboardDialogAction(ClipboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {

        // Kinds 0 and 2 both save and differ only in the flag passed; any kind other than 0, 1 and
        // 2 exits the fragment.
        switch (kind) {
            case 0:
                fragment.saveConfig(false);
                break;
            case 1:
                fragment.onKeywordClose((Chip)value);
                break;
            case 2:
                fragment.saveConfig(true);
                break;
            default:
                fragment.exit();
                break;
        }

        // Kotlin callers of Function1 expect a result, so Unit is returned for every kind.
        return Unit.INSTANCE;
    }
}
