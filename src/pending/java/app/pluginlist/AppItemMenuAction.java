package app.pluginlist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ContextMenu;

import androidx.lifecycle.ViewModelKt;

import app.util.AppUtils;

import app.batch.BatchRunSuspend;
import app.batch.TemplateViewModel;

import callbacks.BinaryAction;

import app.callbacks.ActionDispatcher;

import app.pkg.PackageUtils;

import app.hook.UrlFilter;

import java.util.ArrayList;
import java.util.Collections;

import k1.K1Observer;

import ma.Builders;
import ma.MaTasks;

import me.galriZo.R;

import app.config3.AppConfig;

import o9.LazyValue;
import o9.UnitValue;

import ta.TaFlag;
import ta.TaSource;

import app.privilege.PrivilegeMode;

/**
 * One action class for several list callbacks; the action index picks the behaviour and decides
 * how the two arguments are cast.
 */
public final class AppItemMenuAction implements BinaryAction {
    public final int action;
    public final HomeFragment fragment;

    public AppItemMenuAction(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        UnitValue unitValue = UnitValue.INSTANCE;
        HomeFragment fragment = this.fragment;
        switch (i) {
            // Builds the context menu for an app row, and does nothing while menus are blocked.
            case 0:
                AppConfig appConfig = (AppConfig) obj;
                ContextMenu menu = (ContextMenu) obj2;
                if (!fragment.menuBlocked) {
                    fragment.selectedApp = appConfig;
                    LazyValue lazyValue = PackageUtils.DEFAULT_LAZY;
                    // Installed apps get the full menu; the others get the reduced second menu.
                    if (PackageUtils.isInstalled(appConfig.getPackageName())) {
                        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_app_item, menu);
                        Intent launchIntent = ((PackageManager) PrivilegeMode.packageManagerValue.getValue()).getLaunchIntentForPackage(appConfig.getPackageName());
                        // Apps with no launch intent cannot be launched, so both launch and
                        // relaunch are removed.
                        if (launchIntent == null) {
                            menu.removeItem(R.id_2.menu_launch);
                            menu.removeItem(R.id_2.menu_relaunch);
                        }
                        // With privilege mode active, relaunch is always removed, even when a
                        // launch intent exists.
                        if (PrivilegeMode.hasPrivilege()) {
                            menu.removeItem(R.id_2.menu_relaunch);
                        }
                    } else {
                        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_app_item2, menu);
                    }
                    menu.setHeaderTitle(appConfig.getLabel());
                }
                return unitValue;
            // Handles a menu choice by result code: 0 and 2 both export a plugin APK, 3 exports a
            // plain config, 4 opens settings, 5 asks which export type to use, and any other code
            // is ignored.
            case 1:
                AppConfig config = (AppConfig) obj;
                int res = ((Integer) obj2).intValue();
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
                    // The single app is wrapped as a one-item list with its own package selected,
                    // so it goes through the same export path as a multi-selection.
                    ArrayList list = HomeFragment.toExportList(Collections.singletonList(config), Collections.singleton(pkgName));
                    Context activity = fragment.requireContext();
                    String newApkMessage = fragment.getString(R.string.plugin_export_type_plugin_apk);
                    String oldConfigMessage = fragment.getString(R.string.plugin_export_type_plain_config);
                    String cancelMessage = fragment.getString(R.string.dialog_cancel);
                    AppUtils.createDialog(
                            activity,
                            fragment.getString(R.string.plugin_export_type_single_dialog_title, config.getLabel()),
                            fragment.getString(R.string.plugin_export_type_single_dialog_message),
                            newApkMessage,
                            new ExportTypeDialogAction(fragment, list, 2),
                            cancelMessage,
                            null,
                            oldConfigMessage,
                            new ActionDispatcher(fragment, 10, config),
                            null,
                            1600
                    ).show();
                }
                return unitValue;
            // Toggles an app's enabled state, but only when the URL filter allows its package;
            // otherwise a block message is shown and the config is left unchanged.
            default:
                AppConfig cfg = (AppConfig) obj;
                boolean enabled = ((Boolean) obj2).booleanValue();
                if (((UrlFilter) fragment.urlFilter.getValue()).isAllowed(cfg.getPackageName())) {
                    cfg.setEnabled(enabled);
                    TemplateViewModel vm = fragment.getViewModel();
                    K1Observer scope = ViewModelKt.getViewModelScope(vm);
                    TaSource defaultSource = MaTasks.DEFAULT;
                    // The change is saved on the view model's coroutine scope, so it runs off this
                    // callback and is cancelled along with the view model.
                    Builders.launch(scope, TaFlag.MODE, 0, new BatchRunSuspend(vm, new AppConfig[]{cfg}, true, null), 2);
                } else {
                    fragment.showUrlBlocked();
                }
                return unitValue;
        }
    }
}
