package app.pluginlist;

import android.content.Intent;
import android.view.ContextMenu;

import app.config3.AppConfig;
import app.hook.UrlFilter;
import app.pkg.PackageUtils;
import app.privilege.PrivilegeMode;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.galriZo.R;

/**
 * The Home rows' callbacks, by action as in AppItemMenuAction: 0 builds a row's context menu, 1
 * takes the code of a row click or button, any other the enable switch. AppItemMenuAction, which
 * waits under src/pending, holds these too; it takes this class's place when the screens of its
 * other codes are in the build.
 */
public final class HomeRowAction implements Function2 {
    public final int action;
    public final HomeFragment fragment;

    public HomeRowAction(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        HomeFragment fragment = this.fragment;
        switch (this.action) {
            // Builds the context menu for an app row, and does nothing while menus are blocked.
            case 0:
                AppConfig appConfig = (AppConfig) obj;
                ContextMenu menu = (ContextMenu) obj2;
                if (!fragment.menuBlocked) {
                    fragment.selectedApp = appConfig;
                    // Installed apps get the full menu; the others get the reduced second menu.
                    if (PackageUtils.isInstalled(appConfig.getPackageName())) {
                        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_app_item, menu);
                        Intent launchIntent = PackageUtils.packageManager().getLaunchIntentForPackage(appConfig.getPackageName());
                        // Apps with no launch intent cannot be launched, so both launch and
                        // relaunch are removed.
                        if (launchIntent == null) {
                            menu.removeItem(R.id.menu_launch);
                            menu.removeItem(R.id.menu_relaunch);
                        }
                        // Relaunch needs Root or Shizuku.
                        if (PrivilegeMode.INSTANCE.isNormal()) {
                            menu.removeItem(R.id.menu_relaunch);
                        }
                    } else {
                        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_app_item2, menu);
                    }
                    menu.setHeaderTitle(appConfig.getAppName());
                }
                return unitValue;
            // Codes 0 and 2 are the row's click and edit button (the config editor), 4 its delete
            // button, 5 its share button.
            case 1:
                AppConfig config = (AppConfig) obj;
                int res = ((Integer) obj2).intValue();
                if (res == 0 || res == 2) {
                    fragment.exportPluginApk(config);
                } else if (res == 4) {
                    fragment.deleteConfig(config);
                } else if (res == 5) {
                    // The share button: the export-type dialog for this config alone, already
                    // selected; its plain choice (ActionDispatcher kind 10 in AppItemMenuAction)
                    // opens the plain export dialog with it.
                    ArrayList list = HomeFragment.toExportList(Collections.singletonList(config), Collections.singleton(config.getPackageName()));
                    AppUtils.createDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.plugin_export_type_single_dialog_title, config.getAppName()),
                            fragment.getString(R.string.plugin_export_type_single_dialog_message),
                            fragment.getString(R.string.plugin_export_type_plugin_apk),
                            new ExportTypeDialogAction(fragment, list, 2),
                            fragment.getString(R.string.dialog_cancel),
                            dialog -> unitValue,
                            fragment.getString(R.string.plugin_export_type_plain_config),
                            new ExportTypeDialogAction(fragment, list, 1),
                            null,
                            true
                    ).show();
                }
                return unitValue;
            // Toggles an app's enabled state when the config store can reach the app's files;
            // otherwise the missing access is asked for and the config is left unchanged.
            default:
                AppConfig cfg = (AppConfig) obj;
                boolean enabled = ((Boolean) obj2).booleanValue();
                if (((UrlFilter) fragment.urlFilter.getValue()).needsFallback(cfg.getPackageName())) {
                    cfg.setEnable(enabled);
                    fragment.getViewModel().updateConfigs(new AppConfig[]{cfg}, true);
                } else {
                    fragment.requestPermission();
                }
                return unitValue;
        }
    }
}
