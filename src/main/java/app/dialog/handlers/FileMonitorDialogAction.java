/*
 * Adapts FileMonitorFragment actions to a Kotlin one-argument function that ignores its argument
 * and always returns Unit.
 */
package app.dialog.handlers;

import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.FileMonitorFragment;
import kotlin.Unit;

public final class FileMonitorDialogAction implements Function1 {

    public final int kind;
    public final FileMonitorFragment fragment;

    public FileMonitorDialogAction(FileMonitorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {

        // Kind 0 saves with true and any kind other than 0 and 1 saves with false, so the flag
        // order differs from ClipboardDialogAction.
        switch (kind) {
            case 0:
                fragment.saveConfig(true);
                break;
            case 1:
                fragment.exit();
                break;
            default:
                fragment.saveConfig(false);
                break;
        }

        return Unit.INSTANCE;
    }
}
