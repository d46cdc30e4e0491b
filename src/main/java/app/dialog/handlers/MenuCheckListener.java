package app.dialog.handlers;

import android.view.MenuItem;

import app.pkg.PrivilegeConfig;
import app.privilege.PrivilegeMode;

public final class MenuCheckListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The item is toggled by hand, and its new state is written to the auto-sync setting.
        menuItem.setChecked(!menuItem.isChecked());
        PrivilegeConfig config = PrivilegeMode.getInstance();
        boolean checked = menuItem.isChecked();
        // Index 7 must be the property that autoSyncDelegate backs.
        config.autoSyncDelegate.setValue(config, PrivilegeConfig.properties[7], checked);
        return true;
    }
}
