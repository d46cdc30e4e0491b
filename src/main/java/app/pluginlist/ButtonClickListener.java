/*
 * Handles the home screen's button clicks, with the branch chosen by an action code fixed at
 * construction. Code 0 opens the config editor, 1 pastes a URL from the clipboard, 2 asks how to
 * export every listed config, and any other code opens a URL input dialog. Export choices go to
 * ExportTypeDialogAction. The URL dialog uses UrlTextWatcher for live checking and
 * ActionDispatcher code 9 for confirmation, and all state lives in the HomeFragment passed in.
 */
package app.pluginlist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;

import app.callbacks.ActionDispatcher;

import app.ui.TextInputRow;

import app.config.AppConfigItem;

import java.util.ArrayList;
import java.util.Iterator;

import me.galriZo.R;
import me.galriZo.feature.config.ui.ConfigActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import lambdas.ExportLambda;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public ButtonClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        HomeFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Intent intent = new Intent(fragment.getActivity(), ConfigActivity.class);
                // The bundle extra is put explicitly as null, so the key is present but holds no
                // value.
                intent.putExtra("bundle", (Bundle) null);
                fragment.startActivity(intent);
                return;
            case 1:
                Object systemService = fragment.requireContext().getSystemService("clipboard");
                String str = null;
                ClipData primaryClip = ((ClipboardManager) systemService).getPrimaryClip();
                // Each check guards the next call: no clip, zero items, a null first item or null
                // text all leave str null, and the click then does nothing.
                if (!(primaryClip == null || primaryClip.getItemCount() <= 0 || primaryClip.getItemAt(0) == null || primaryClip.getItemAt(0).getText() == null)) {
                    str = primaryClip.getItemAt(0).getText().toString();
                }
                if (str != null) {
                    fragment.pasteUrl(str);
                    return;
                }
                return;
            case 2:
                // With an empty list the click does nothing and no dialog is shown.
                if (!fragment.appList.isEmpty()) {
                    // Keeps only the config of each listed item, in list order, in a list presized
                    // to the item count.
                    ArrayList appConfigList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fragment.appList, 10));
                    Iterator selectedItemsIterator = fragment.appList.iterator();
                    while (selectedItemsIterator.hasNext()) {
                        appConfigList.add(((AppConfigItem) selectedItemsIterator.next()).config);
                    }
                    // Unlike the single-app path in AppItemMenuAction, an empty set is passed here
                    // instead of package names.
                    ArrayList list = HomeFragment.toExportList(appConfigList, SetsKt.emptySet());
                    Context activity = fragment.requireContext();
                    String newApkMessage = fragment.getString(R.string.plugin_export_type_plugin_apk);
                    String oldConfigMessage = fragment.getString(R.string.plugin_export_type_plain_config);
                    String cancelMessage = fragment.getString(R.string.dialog_cancel);
                    // The plugin APK choice maps to ExportTypeDialogAction type 0, the plain
                    // config choice to type 1, and cancel to ExportLambda(5).
                    AppUtils.createDialog(
                            activity,
                            fragment.getString(R.string.plugin_export_type_dialog_title),
                            fragment.getString(R.string.plugin_export_type_dialog_message),
                            newApkMessage,
                            new ExportTypeDialogAction(fragment, list, 0),
                            cancelMessage,
                            new ExportLambda(5),
                            oldConfigMessage,
                            new ExportTypeDialogAction(fragment, list, 1),
                            null,
                            true
                    ).show();
                    return;
                }
                return;
            default: {
                TextInputRow inputField = new TextInputRow(fragment.requireContext());
                // Action 0 makes the watcher check the text as a URL on every edit and show an
                // error on this row.
                inputField.getEditText().addTextChangedListener(new UrlTextWatcher(inputField, 0, fragment));
                Context activity = fragment.requireContext();
                String hintMessage = fragment.getString(R.string.please_input_url);
                String confirmMessage = fragment.getString(R.string.dialog_confirm);
                String cancelMessage = fragment.getString(R.string.dialog_cancel);
                // The same input row is passed as the dialog's view and to ActionDispatcher code
                // 9, which receives it on confirm.
                AppUtils.createDialog(
                        activity,
                        hintMessage,
                        "",
                        confirmMessage,
                        new ActionDispatcher(fragment, 9, inputField),
                        cancelMessage,
                        new ExportLambda(5),
                        "",
                        new ExportLambda(5),
                        inputField,
                        true
                ).show();
                return;
            }
        }
    }
}
