package app.config4;

import android.view.View;

import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * The edit dialog's buttons by kind: 1 deletes the edited item from the editor's list, 2 hands the
 * item as the fields now show it to the dialog's confirm callback. Both close the dialog.
 */
public final class EditClickListener implements View.OnClickListener {
    public final ConfigEditDialog dialog;
    public final int kind;

    public EditClickListener(ConfigEditDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ConfigEditDialog dialog = this.dialog;
        if (this.kind == 1) {
            ConfigActivity activity = (ConfigActivity) dialog.requireActivity();
            activity.items.remove(dialog.getItem());
            activity.refreshList();
        } else {
            dialog.getOnConfirm().invoke(dialog.collectItem());
        }
        dialog.dismiss();
    }
}
