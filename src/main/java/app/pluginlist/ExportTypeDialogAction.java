/*
 * Acts on the export type chosen in a dialog, for a list of items fixed at construction. Type 1
 * opens ConfigImExportDialog in mode 1. Type 0 opens PluginExportSheet with false, and any other
 * type opens it with true. Each is shown through the hosting activity's support fragment manager.
 */
package app.pluginlist;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.Unit;

import app.export.ui.PluginExportSheet;

import app.config4.ConfigImExportDialog;

public final class ExportTypeDialogAction implements Function1 {
    public final int type;
    public final HomeFragment fragment;
    public final ArrayList items;

    public ExportTypeDialogAction(HomeFragment homeFragment, ArrayList items, int i) {
        this.type = i;
        this.fragment = homeFragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object dialogInterface) {
        int i = this.type;
        HomeFragment fragment = this.fragment;
        DialogInterface dialog = (DialogInterface) dialogInterface;
        if (i == 0) {
            // ButtonClickListener uses type 0 for a bulk export; AppItemMenuAction uses type 2 for
            // a single app, which reaches the true branch below.
            PluginExportSheet sheet = new PluginExportSheet(this.items, false);
            sheet.show(fragment.getActivity().getSupportFragmentManager(), "export_plugin_sheet");
        } else if (i == 1) {
            ConfigImExportDialog importDialog = new ConfigImExportDialog(this.items, 1);
            importDialog.show(fragment.getActivity().getSupportFragmentManager(), "export");
        } else {
            PluginExportSheet sheet = new PluginExportSheet(this.items, true);
            sheet.show(fragment.getActivity().getSupportFragmentManager(), "export_plugin_sheet");
        }
        return Unit.INSTANCE;
    }
}
