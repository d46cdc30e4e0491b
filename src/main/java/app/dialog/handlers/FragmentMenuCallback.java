/*
 * Supplies the options menu for seven extension fragments, with the kind deciding both the menu
 * resource inflated and how a selected item is handled. Each method casts host by the same
 * mapping: 0 clipboard, 1 disable, 2 exit, 3 file monitor, 4 guise sign, 5 manager, and any other
 * kind record settings. Kind 5 builds its menu from the target app's install state and the
 * privilege mode, and its handler starts, stops or relaunches that app through a root shell, the
 * Shizuku service or the system settings screen.
 */
package app.dialog.handlers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import me.galriZo.R;
import me.galriZo.feature.extension.ui.ClipboardFragment;
import me.galriZo.feature.extension.ui.DisableDialogFragment;
import me.galriZo.feature.extension.ui.ExitFragment;
import me.galriZo.feature.extension.ui.FileMonitorFragment;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import me.galriZo.feature.extension.ui.RecordSettingsFragment;
import me.galriZo.platform.shizuku.IFileService;
import me.galriZo.platform.shizuku.ShizukuServiceHolder;
import androidx.core.view.MenuProvider;
import app.privilege.PrivilegeMode;
import com.topjohnwu.superuser.Shell;
import littleWhiteDuck.AppSettings;
import app.pkg.PackageUtils;

public final class FragmentMenuCallback implements MenuProvider {

    /**
     * Fixed per instance and read by both menu methods, so an instance must be built with the host
     * type its kind expects.
     */
    public final int kind;
    public final Fragment host;

    public FragmentMenuCallback(int kind, Fragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {

        switch (kind) {

            case 0:
                if (item.getItemId() == R.id.menu_save) {
                    ((ClipboardFragment)this.host).saveConfig(true);
                }
                // Returns false even after saving, so the selection is reported as not handled;
                // kinds 1 to 4 and the default do the same.
                return false;
            case 1:
                if (item.getItemId() == R.id.menu_save) {
                    ((DisableDialogFragment)this.host).saveConfig(true);
                }
                return false;
            case 2:
                if (item.getItemId() == R.id.menu_save) {
                    ((ExitFragment)this.host).saveConfig(true);
                }
                return false;
            case 3:
                if (item.getItemId() == R.id.menu_save) {
                    ((FileMonitorFragment)this.host).saveConfig(true);
                }
                return false;
            case 4:
                if (item.getItemId() == R.id.menu_save) {
                    GuiseSignVBFragment.saveSigns((GuiseSignVBFragment)this.host, true);
                }
                return false;
            case 5: {
                ManagerVBFragment fragment = (ManagerVBFragment)this.host;
                int itemId = item.getItemId();

                if (itemId == R.id.menu_launch) {
                    // The manager config is saved before each action that launches, stops or
                    // relaunches the target app.
                    ManagerVBFragment.saveBeforeLaunch(fragment);
                    String packageName = fragment.getTargetApp().getPackageName();
                    PackageUtils.launchApp(fragment.requireContext(), packageName);

                } else if (itemId == R.id.menu_save_config) {
                    fragment.saveManagerConfig(false);

                } else if (itemId == R.id.menu_force_stop) {
                    ManagerVBFragment.saveBeforeLaunch(fragment);

                    // Root runs am force-stop in a su shell, Shizuku asks its bound service, and
                    // without either the app's settings page opens so the user can stop it by
                    // hand.
                    if (PrivilegeMode.isRoot()) { //Root
                        Shell.cmd("am force-stop ".concat(fragment.getTargetApp().getPackageName())).exec();

                    } else if (PrivilegeMode.isShizuku()) { //Shizuku
                        IFileService service = ShizukuServiceHolder.service;
                        // With no Shizuku service bound the item is still consumed but nothing is
                        // stopped.
                        if (service == null) return true;
                        service.forceStopPackage(fragment.getTargetApp().getPackageName());

                    } else { //Normal
                        PackageUtils.openAppSettings(fragment.requireContext(), fragment.getTargetApp().getPackageName());
                    }

                } else if (itemId == R.id.menu_relaunch) {
                    ManagerVBFragment.saveBeforeLaunch(fragment);

                    // Relaunch needs root or Shizuku; in normal mode only the save above happens,
                    // and onCreateMenu removes this item in that mode anyway.
                    if (PrivilegeMode.isNormal()) return true;

                    // The activity class comes from the package's launch intent, and a missing
                    // intent, component or class name ends the action quietly after the save.
                    Intent intent = ((PackageManager)PackageUtils.PACKAGE_MANAGER.getValue()).getLaunchIntentForPackage(fragment.getTargetApp().getPackageName());
                    if (intent == null) return true;

                    ComponentName component = intent.getComponent();
                    if (component == null) return true;
                    String className = component.getClassName();
                    if (className == null) return true;

                    if (PrivilegeMode.isRoot()) { //Root
                        String packageName = fragment.getTargetApp().getPackageName();
                        // Both commands run in order in one shell call; for package a.b with
                        // launch class a.b.Main they are "am force-stop a.b" then "am start
                        // a.b/a.b.Main".
                        Shell.cmd("am force-stop ".concat(packageName),
                                "am start " + packageName + "/" + className).exec();

                    } else if (PrivilegeMode.isShizuku()) { //Shizuku
                        IFileService service = ShizukuServiceHolder.service;
                        if (service == null) return true;
                        service.reLaunchApp(fragment.getTargetApp().getPackageName(), className);
                    }
                } else if (itemId == R.id.menu_app_info) {
                    PackageUtils.openAppSettings(fragment.requireContext(), fragment.getTargetApp().getPackageName());
                }
                // Kind 5 consumes every item, including ids it does not recognise.
                return true;
            }
            default:
                if (item.getItemId() == R.id.menu_save) {
                    ((RecordSettingsFragment)this.host).saveConfig(true);
                }
                return false;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        MenuItem floatingItem;

        // Kinds 0 and 1 share the clipboard menu, and kinds 2, 3 and the default share the file
        // monitor menu, all relying on a menu_save item there.
        switch (kind) {

            case 0:
                inflater.inflate(R.menu.menu_clipboard, menu);
                return;
            case 1:
                inflater.inflate(R.menu.menu_clipboard, menu);
                return;
            case 2:
                inflater.inflate(R.menu.menu_file_monitor, menu);
                return;
            case 3:
                inflater.inflate(R.menu.menu_file_monitor, menu);
                return;
            case 4:
                inflater.inflate(R.menu.menu_extension_guise_sign, menu);
                return;
            case 5: {
                ManagerVBFragment fragment = (ManagerVBFragment)this.host;
                String packageName = fragment.getTargetApp().getPackageName();
                boolean installed = PackageUtils.isInstalled(packageName);
                inflater.inflate(R.menu.menu_extension_manager, menu);

                floatingItem = menu.findItem(R.id.menu_open_float);
                AppSettings floatState = PrivilegeMode.settings();
                // The float item's check mark mirrors the value held by the settings' float
                // delegate when the menu is created.
                floatingItem.setChecked(((Boolean)floatState.floatDelegate.getValue(floatState, AppSettings.PROPERTIES[7])).booleanValue());
                menu.findItem(R.id.menu_open_float).setOnMenuItemClickListener(new MenuCheckListener());
                Intent launchIntent = ((PackageManager)PackageUtils.PACKAGE_MANAGER.getValue()).getLaunchIntentForPackage(fragment.getTargetApp().getPackageName());
                // Relaunch is offered only when the package has a launch intent and root or
                // Shizuku is active, matching the early returns in the handler.
                if (launchIntent == null || PrivilegeMode.isNormal()) {
                    menu.removeItem(R.id.menu_relaunch);
                }

                // For a package that is not installed, every item acting on the installed app is
                // dropped, leaving the config and float items.
                if (!installed) {
                    menu.removeItem(R.id.menu_force_stop);
                    menu.removeItem(R.id.menu_relaunch);
                    menu.removeItem(R.id.menu_app_info);
                    menu.removeItem(R.id.menu_launch);
                }
                return;
            }
            default:
                inflater.inflate(R.menu.menu_file_monitor, menu);
                return;
        }
    }
}
