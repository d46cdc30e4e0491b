/*
 * Handles clicks on two buttons of the plugin export sheet, chosen by index: 0 steps back or
 * inverts the selection, and any other value moves forward or starts the export. Both paths ignore
 * clicks while the sheet is busy and branch on the sheet's step. Step 0 works on the list of
 * plugin items, and step 1 on a form with app name, package name, version name and version code. A
 * valid form at step 1 becomes a PluginExportRequest, after which the sheet is marked busy and
 * PluginExportRun is launched with the application context.
 */
package app.export.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.pkg.Toaster;

import app.config.AppConfigCheckedItem;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import me.galriZo.R;
import me.galriZo.databinding.FragmentExportPluginSheetBinding;

import export.plugin.PluginExportRequest;

import androidx.viewbinding.ViewBinding;

import app.config.ui.PluginListAdapter;

public final class ExportClickListener implements View.OnClickListener {
    public final int index;
    public final PluginExportSheet sheet;

    public ExportClickListener(PluginExportSheet pluginExportSheet, int i) {
        this.index = i;
        this.sheet = pluginExportSheet;
    }

    @Override
    public final void onClick(View view) {
        // Starts from the app-name check, and each later failed check sets it to false; nothing
        // sets it back to true, so every check still runs and marks its own field even after an
        // earlier one fails.
        boolean valid;
        switch (this.index) {
            case 0:
            PluginExportSheet pluginExportSheet = this.sheet;
            // Once setBusy(true) has been called further down, this guard makes both buttons inert
            // until the sheet clears busy again.
            if (!pluginExportSheet.busy) {
                int step = pluginExportSheet.step;
                if (step == 0) {
                    Iterator<AppConfigCheckedItem> it = pluginExportSheet.items.iterator();
                    while (it.hasNext()) {
                        AppConfigCheckedItem next = it.next();
                        // XOR with true flips each flag, so this inverts the selection rather than
                        // selecting all: items [checked, unchecked] become [unchecked, checked].
                        next.checked = true ^ next.checked;
                    }
                    ((PluginListAdapter) pluginExportSheet.adapter.getValue()).refresh();
                    pluginExportSheet.updateNextButton();
                } else if (step == 1) {
                    // When isSingle() is true this button closes the sheet; otherwise it returns
                    // to step 0 and updateStep redraws the sheet for that step.
                    boolean saveRealPlugin = pluginExportSheet.isSingle();
                    if(saveRealPlugin){
                        pluginExportSheet.dismiss();
                    } else {
                        pluginExportSheet.step = 0;
                        pluginExportSheet.updateStep();
                    }

                }
            }
            break;
            default:
            PluginExportSheet pluginExportSheet2 = this.sheet;
            if (!pluginExportSheet2.busy) {
                int step = pluginExportSheet2.step;
                if (step == 0) {
                    List<AppConfigCheckedItem> selectedItems = pluginExportSheet2.getSelectedPlugins();
                    // With nothing selected the sheet stays at step 0 and only a toast is shown.
                    if (selectedItems.isEmpty()) {
                        Toaster.toast(pluginExportSheet2.requireActivity(), pluginExportSheet2.getString(R.string.config_dialog_selection_empty));
                    } else {
                        pluginExportSheet2.step = 1;
                        pluginExportSheet2.updateStep();
                    }
                } else if (step == 1) {
                    ViewBinding bindingHolder = pluginExportSheet2.binding;
                    // getClass() on the binding throws NullPointerException if it is null, so
                    // every read below relies on the view binding still being set.
                    bindingHolder.getClass();
                    Editable text = ((FragmentExportPluginSheetBinding) bindingHolder).pluginAppNameEdit.getText();
                    String versionCodeText = null;
                    // Input is trimmed, and a null Editable becomes an empty string so the checks
                    // below never see null.
                    String appName = text != null ? StringsKt.trim(text.toString()).toString() : null;
                    if (appName == null) {
                        appName = "";
                    }
                    ViewBinding bindingHolder2 = pluginExportSheet2.binding;
                    bindingHolder2.getClass();
                    Editable text2 = ((FragmentExportPluginSheetBinding) bindingHolder2).pluginPackageNameEdit.getText();
                    String packageName = text2 != null ? StringsKt.trim(text2.toString()).toString() : null;
                    if (packageName == null) {
                        packageName = "";
                    }
                    ViewBinding bindingHolder3 = pluginExportSheet2.binding;
                    bindingHolder3.getClass();
                    Editable text3 = ((FragmentExportPluginSheetBinding) bindingHolder3).pluginVersionNameEdit.getText();
                    String versionName = text3 != null ? StringsKt.trim(text3.toString()).toString() : null;
                    if (versionName == null) {
                        versionName = "";
                    }
                    ViewBinding bindingHolder4 = pluginExportSheet2.binding;
                    bindingHolder4.getClass();
                    Editable text4 = ((FragmentExportPluginSheetBinding) bindingHolder4).pluginVersionCodeEdit.getText();
                    // The assignment inside the condition leaves versionCodeText null when there
                    // is no text, and the next check turns that into an empty string.
                    if (text4 != null && (versionCodeText = text4.toString()) != null) {
                        versionCodeText = StringsKt.trim(versionCodeText).toString();
                    }
                    if (versionCodeText == null) {
                        versionCodeText = "";
                    }
                    // toIntOrNull gives null for non-numeric or out-of-range text, and zero or
                    // negative values are also mapped to null: "12" gives 12, while "0", "-3" and
                    // "abc" all end up null.
                    Integer versionCode = StringsKt.toIntOrNull(versionCodeText);
                    if (versionCode == null || versionCode.intValue() <= 0) {
                        versionCode = null;
                    }
                    ViewBinding bindingHolder5 = pluginExportSheet2.binding;
                    bindingHolder5.getClass();
                    FragmentExportPluginSheetBinding fragmentExportPluginSheetBinding = (FragmentExportPluginSheetBinding) bindingHolder5;
                    if (appName.length() == 0) {
                        fragmentExportPluginSheetBinding.pluginAppNameInput.setError(pluginExportSheet2.getString(R.string.plugin_export_app_name_empty));
                        valid = false;
                    } else {
                        fragmentExportPluginSheetBinding.pluginAppNameInput.setErrorEnabled(false);
                        valid = true;
                    }
                    // Requires at least two dot-separated segments, each starting with a letter
                    // and followed only by letters, digits or underscores: "com.example_1.app"
                    // matches, while "example", "com.1app" and "com..app" do not.
                    boolean packageNameValid = Pattern.compile("^[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+$").matcher(StringsKt.trim(packageName).toString()).matches();
                    TextInputLayout textInputLayout = fragmentExportPluginSheetBinding.pluginPackageNameInput;
                    if (!packageNameValid) {
                        textInputLayout.setError(pluginExportSheet2.getString(R.string.plugin_export_package_name_invalid));
                        valid = false;
                    } else {
                        textInputLayout.setErrorEnabled(false);
                    }
                    if (versionName.length() == 0) {
                        fragmentExportPluginSheetBinding.pluginVersionNameInput.setError(pluginExportSheet2.getString(R.string.plugin_export_version_name_empty));
                        valid = false;
                    } else {
                        fragmentExportPluginSheetBinding.pluginVersionNameInput.setErrorEnabled(false);
                    }
                    if (versionCode == null) {
                        fragmentExportPluginSheetBinding.pluginVersionCodeInput.setError(pluginExportSheet2.getString(R.string.plugin_export_version_code_invalid));
                        valid = false;
                    } else {
                        fragmentExportPluginSheetBinding.pluginVersionCodeInput.setErrorEnabled(false);
                    }
                    // The selection is read again at this step, and if it is empty the request is
                    // blocked with the same toast used at step 0.
                    ArrayList selectedItems2 = pluginExportSheet2.getSelectedPlugins();
                    if (selectedItems2.isEmpty()) {
                        Toaster.toast(pluginExportSheet2.requireActivity(), pluginExportSheet2.getString(R.string.config_dialog_selection_empty));
                        valid = false;
                    }
                    // A null versionCode already sets valid to false; the extra check keeps
                    // intValue() from being called on null.
                    PluginExportRequest pluginExportRequest = (!valid || versionCode == null) ? null : new PluginExportRequest(packageName, appName, versionName, versionCode.intValue(), selectedItems2);
                    if (pluginExportRequest != null) {
                        // Busy is set before the launch so repeated clicks are ignored while the
                        // export runs; requireContext() throws if the sheet is not attached to a
                        // context.
                        pluginExportSheet2.setBusy(true);
                        Context applicationContext = pluginExportSheet2.requireContext().getApplicationContext();
                        PluginExportRun.launch(pluginExportSheet2, applicationContext, pluginExportRequest);
                    }
                }
            }
            break;
        }
    }
}
