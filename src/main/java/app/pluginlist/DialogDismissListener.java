/*
 * Reacts to the export dialog closing. It always clears exportDialog, then reports an export
 * failure unless dialogDismissedByUs was set first; in that case it only clears that flag, which
 * makes the flag cover a single dismissal.
 */
package app.pluginlist;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final HomeFragment fragment;

    public DialogDismissListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        HomeFragment fragment = this.fragment;
        fragment.exportDialog = null;
        if (fragment.dialogDismissedByUs) {
            fragment.dialogDismissedByUs = false;
        } else {
            fragment.onExportFailed();
        }
    }
}
