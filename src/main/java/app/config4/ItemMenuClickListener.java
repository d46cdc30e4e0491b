package app.config4;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import littleWhiteDuck.AppSettings;

import kotlin.reflect.KProperty;

import me.galriZo.R;
import me.galriZo.databinding.FragemntConfigDialogBinding;

/**
 * Routes the options menu of the config edit dialog; each checkable item flips its own check
 * state, then persists it.
 */
public final class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ConfigEditDialog dialog;

    public ItemMenuClickListener(ConfigEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId2 = item.getItemId();
        ConfigEditDialog configEditDialog = this.dialog;
        if (itemId2 == R.id.autoXParam) {
            // The item is flipped by hand here, so the value saved below is the state after the
            // click.
            item.setChecked(!item.isChecked());
            AppSettings settings = configEditDialog.getSettings();
            // The indices 6 and 13 must match the order of AppSettings.PROPERTIES, or the wrong
            // setting is written.
            KProperty property = AppSettings.PROPERTIES[6];
            settings.autoXParamDelegate.setValue(settings, property, item.isChecked());
        } else if (itemId2 == R.id.show_desc) {
            item.setChecked(!item.isChecked());
            AppSettings settings2 = configEditDialog.getSettings();
            KProperty[] PROPERTIES = AppSettings.PROPERTIES;
            settings2.showDescDelegate.setValue(settings2, PROPERTIES[13], item.isChecked());
            View descLayout = ((FragemntConfigDialogBinding) configEditDialog.binding).configItemDescInput;
            // The description row is shown on true (VISIBLE) and removed from layout on false
            // (GONE, not merely hidden).
            descLayout.setVisibility(item.isChecked() ? 0 : 8);
        }
        // Returns true for every id, so unknown items are also marked handled.
        return true;
    }
}
