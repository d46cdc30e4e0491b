/*
 * Clears the error state of one of four input fields on the plugin export sheet each time its text
 * changes, then has the sheet re-evaluate its next button. The index picks the field: 0 is the app
 * name, 1 the package name, 2 the version name, and any other value the version code. Only
 * afterTextChanged does work; the other two callbacks only read the index into an unused local.
 */
package app.export.ui;

import android.text.Editable;
import android.text.TextWatcher;

import me.galriZo.databinding.FragmentExportPluginSheetBinding;

public final class ErrorClearingWatcher implements TextWatcher {
    public final FragmentExportPluginSheetBinding binding;
    /**
     * Picks the field to clear; it is fixed in the constructor, so each watcher instance serves
     * exactly one input.
     */
    public final int index;
    public final PluginExportSheet sheet;

    public ErrorClearingWatcher(FragmentExportPluginSheetBinding fragmentExportPluginSheetBinding, PluginExportSheet pluginExportSheet, int i) {
        this.index = i;
        this.binding = fragmentExportPluginSheetBinding;
        this.sheet = pluginExportSheet;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any index other than 0, 1 or 2, negatives included, falls to the version code field.
        switch (this.index) {
            case 0:
                this.binding.pluginAppNameInput.setErrorEnabled(false);
                this.sheet.updateNextButton();
                break;
            case 1:
                this.binding.pluginPackageNameInput.setErrorEnabled(false);
                this.sheet.updateNextButton();
                break;
            case 2:
                this.binding.pluginVersionNameInput.setErrorEnabled(false);
                this.sheet.updateNextButton();
                break;
            default:
                this.binding.pluginVersionCodeInput.setErrorEnabled(false);
                this.sheet.updateNextButton();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.index;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.index;
    }
}
