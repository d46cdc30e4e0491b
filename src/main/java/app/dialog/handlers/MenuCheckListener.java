package app.dialog.handlers;

import android.view.MenuItem;

import littleWhiteDuck.AppSettings;
import app.privilege.PrivilegeMode;

public final class MenuCheckListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The item is toggled by hand, and its new state is written to the floating-window setting.
        menuItem.setChecked(!menuItem.isChecked());
        AppSettings config = PrivilegeMode.INSTANCE.instance();
        boolean checked = menuItem.isChecked();
        // Index 7 must be the property that floatDelegate backs.
        config.floatDelegate.setValue(config, AppSettings.PROPERTIES[7], checked);
        return true;
    }
}
