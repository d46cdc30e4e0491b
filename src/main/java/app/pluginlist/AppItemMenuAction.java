/*
 * Bundles three home-list row callbacks into one Function2, with the branch chosen by the action
 * code fixed at construction. Code 0 builds an app's context menu from whether it is installed,
 * whether it has a launch intent and the privilege mode. Code 1 routes a numeric row code to an
 * export, the app settings or an export-type dialog, and any other code handles the enable toggle.
 * Each branch casts its two arguments to its own types, so callers must pair the code with
 * matching arguments. Every branch returns Unit and works through the HomeFragment held at
 * construction.
 */
package app.pluginlist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ContextMenu;

import androidx.lifecycle.ViewModelKt;

import app.util.AppUtils;
import lambdas.ExportLambda;

import app.batch.BatchRunSuspend;
import app.batch.TemplateViewModel;

import kotlin.jvm.functions.Function2;

import app.callbacks.ActionDispatcher;

import app.pkg.PackageUtils;

import app.hook.UrlFilter;

import java.util.ArrayList;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import me.galriZo.R;

import app.config3.AppConfig;

import kotlin.Lazy;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

import app.privilege.PrivilegeMode;

public final class AppItemMenuAction implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the context menu, 1 for row codes, anything else for the
     * toggle.
     */
    public final int action;
    public final HomeFragment fragment;

    public AppItemMenuAction(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Unit unitValue = Unit.INSTANCE;
        HomeFragment fragment = this.fragment;
        switch (i) {
            case 0:
                AppConfig appConfig = (AppConfig) obj;
                ContextMenu menu = (ContextMenu) obj2;
                // While menuBlocked is set, nothing is inflated, the menu stays empty and
                // selectedApp keeps its old value.
                if (!fragment.menuBlocked) {
                    fragment.selectedApp = appConfig;
                    Lazy lazyValue = PackageUtils.PACKAGE_MANAGER;
                    // Installed apps get the full item menu; otherwise the second menu resource is
                    // inflated and the launch items are not touched.
                    if (PackageUtils.isInstalled(appConfig.getPackageName())) {
                        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_app_item, menu);
                        // The package manager is taken from the lazy holder only after the app is
                        // known to be installed.
                        Intent launchIntent = ((PackageManager) lazyValue.getValue()).getLaunchIntentForPackage(appConfig.getPackageName());
                        // Without a launch intent neither launch item can act, so both launch and
                        // relaunch are removed.
                        if (launchIntent == null) {
                            menu.removeItem(R.id.menu_launch);
                            menu.removeItem(R.id.menu_relaunch);
                        }
                        // Relaunch needs Root or Shizuku, so Normal mode removes it, even when a
                        // launch intent exists.
                        if (PrivilegeMode.isNormal()) {
                            menu.removeItem(R.id.menu_relaunch);
                        }
                    } else {
                        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_app_item2, menu);
                    }
                    // The header is set in both branches, after the menu has been inflated.
                    menu.setHeaderTitle(appConfig.getAppName());
                }
                return unitValue;
            // Handles a row's code: 0 and 2 (the row and its edit button) open the config editor, 3
            // exports a plain config, 4 (the delete button) deletes it, 5 (the share button) asks
            // which export type to use, and any other code is ignored.
            case 1:
                AppConfig config = (AppConfig) obj;
                int res = ((Integer) obj2).intValue();
                // Codes 0 and 2 both export a plugin APK, 3 exports a plain config, 4 opens the
                // app settings and 5 asks for the export type; any other code returns without
                // doing anything.
                if (res == 0) {
                    fragment.exportPluginApk(config);
                } else if (res == 2) {
                    fragment.exportPluginApk(config);
                } else if (res == 3) {
                    fragment.exportPlainConfig(config);
                } else if (res == 4) {
                    fragment.openAppSettings(config);
                } else if (res == 5) {
                    String pkgName = config.getPackageName();
                    // The export list is built from this one config, with its package name as the
                    // only member of the set. In the dialog the plugin APK choice uses
                    // ExportTypeDialogAction type 2, the plain config choice goes to
                    // ActionDispatcher code 10 and cancel uses ExportLambda(5).
                    ArrayList list = HomeFragment.toExportList(Collections.singletonList(config), Collections.singleton(pkgName));
                    Context activity = fragment.requireContext();
                    String newApkMessage = fragment.getString(R.string.plugin_export_type_plugin_apk);
                    String oldConfigMessage = fragment.getString(R.string.plugin_export_type_plain_config);
                    String cancelMessage = fragment.getString(R.string.dialog_cancel);
                    AppUtils.createDialog(
                            activity,
                            fragment.getString(R.string.plugin_export_type_single_dialog_title, config.getAppName()),
                            fragment.getString(R.string.plugin_export_type_single_dialog_message),
                            newApkMessage,
                            new ExportTypeDialogAction(fragment, list, 2),
                            cancelMessage,
                            new ExportLambda(5),
                            oldConfigMessage,
                            new ActionDispatcher(fragment, 10, config),
                            null,
                            true
                    ).show();
                }
                return unitValue;
            default:
                // In this branch obj is the config and obj2 is the requested enabled state.
                AppConfig cfg = (AppConfig) obj;
                boolean enabled = ((Boolean) obj2).booleanValue();
                // The new state is stored and saved only when the URL filter reports needsFallback
                // for the package; otherwise the config is left unchanged and a permission request
                // is made instead.
                if (((UrlFilter) fragment.urlFilter.getValue()).needsFallback(cfg.getPackageName())) {
                    cfg.setEnable(enabled);
                    TemplateViewModel vm = fragment.getViewModel();
                    CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                    CoroutineDispatcher defaultSource = Dispatchers.getDefault();
                    // Saves just this config in a coroutine on the default dispatcher inside the
                    // view model scope, so the work runs off the UI thread and is cancelled with
                    // the view model.
                    BuildersKt.launch(scope, defaultSource, CoroutineStart.DEFAULT, new BatchRunSuspend(vm, new AppConfig[]{cfg}, true, null));
                } else {
                    fragment.requestPermission();
                }
                return unitValue;
        }
    }
}
