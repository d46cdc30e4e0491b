/*
 * Runs a two-step bottom sheet for exporting plugins: the first step picks plugins from a checked
 * list, the second collects an app name, package name, version name and version code. The `step`
 * field picks the step, and `updateStep` shows the matching layout and texts. `updateNextButton`
 * enables the primary button only when the current step's input is valid, and it runs after list
 * checks, step changes and busy changes. `setBusy` locks the sheet during work. `setupViews` must
 * run before `onApplyInsets`, since it records the bottom padding that the insets are added to.
 */
package app.export.ui;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.regex.Pattern;

import me.galriZo.R;
import me.galriZo.databinding.FragmentExportPluginSheetBinding;

import app.config.ui.PluginListAdapter;

import app.config.AppConfigCheckedItem;

import app.ui.support.BaseBindingFragment;

public final class PluginExportSheet extends BaseBindingFragment<FragmentExportPluginSheetBinding> {

    public final ArrayList items;
    public final boolean multiple;
    /**
     * Built lazily so the list callback can call back into this sheet; every check toggle
     * re-evaluates the primary button.
     */
    public final Lazy adapter;
    public final Lazy defaultId;
    public final Lazy defaultName;
    public final String defaultVersionName = "0.1";
    public final String defaultVersionCode = "1";

    /**
     * The root view's bottom padding as laid out, kept so each inset pass adds to the original
     * value instead of stacking on the last one.
     */
    public int basePaddingBottom;
    /**
     * 0 is the plugin selection step; any other value is the info form step.
     */
    public int step;
    /**
     * True while an export runs; it forces the primary button off and the sheet non-cancelable.
     */
    public boolean busy;

    public PluginExportSheet(ArrayList plugins, boolean multiple) {
        this.items = plugins;
        this.multiple = multiple;
        this.adapter = LazyKt.lazy(() -> new PluginListAdapter((checked, position) -> {
            updateNextButton();
            return Unit.INSTANCE;
        }));
        // The defaults the form opens with; the user edits them on the info step.
        this.defaultId = LazyKt.lazy(() -> "GalriZo Plugin");
        this.defaultName = LazyKt.lazy(() -> "me.galriZo.plugin");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A dialog of another type, or none, is left with its default sheet behavior.
        BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (sheetDialog != null) {
            BottomSheetBehavior behavior = sheetDialog.getBehavior();
            if (behavior != null) {
                // open the sheet fully expanded, without the collapsed state
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public final void setupViews() {
        // When the sheet can hold several plugins and one is already checked, it opens straight on
        // the info form.
        if (this.multiple && !getSelectedPlugins().isEmpty()) {
            this.step = 1;
        }
        // Read once here, before any insets are applied, so the stored value excludes them.
        this.basePaddingBottom = ((FragmentExportPluginSheetBinding) this.binding).rootView.getPaddingBottom();

        ArrayList pluginItems = this.items;

        ((PluginListAdapter) this.adapter.getValue()).items = pluginItems;
        FragmentExportPluginSheetBinding bindingObj = (FragmentExportPluginSheetBinding) this.binding;

        bindingObj.recyclerView.setAdapter((PluginListAdapter) this.adapter.getValue());
        bindingObj.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        bindingObj.recyclerView.addItemDecoration(new MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));

        // An empty list swaps the list for the empty tip, so step 0 then keeps the primary button
        // disabled.
        bindingObj.emptyTip.setVisibility(pluginItems.isEmpty() ? View.VISIBLE : View.GONE);
        bindingObj.recyclerView.setVisibility(pluginItems.isEmpty() ? View.GONE : View.VISIBLE);

        bindingObj.pluginAppNameEdit.setText((String) this.defaultId.getValue());
        bindingObj.pluginPackageNameEdit.setText((String) this.defaultName.getValue());
        bindingObj.pluginVersionNameEdit.setText(this.defaultVersionName);
        bindingObj.pluginVersionCodeEdit.setText(this.defaultVersionCode);

        // Each field gets its own watcher, told apart by index 0 to 3; the two buttons are
        // likewise told apart by 0 and 1.
        bindingObj.pluginAppNameEdit.addTextChangedListener(new ErrorClearingWatcher(bindingObj, this, 0));
        bindingObj.pluginPackageNameEdit.addTextChangedListener(new ErrorClearingWatcher(bindingObj, this, 1));
        bindingObj.pluginVersionNameEdit.addTextChangedListener(new ErrorClearingWatcher(bindingObj, this, 2));
        bindingObj.pluginVersionCodeEdit.addTextChangedListener(new ErrorClearingWatcher(bindingObj, this, 3));

        bindingObj.secondaryButton.setOnClickListener(new ExportClickListener(this, 0));
        bindingObj.primaryButton.setOnClickListener(new ExportClickListener(this, 1));

        // Step texts are set first, then the button state is computed for the opening step.
        updateStep();
        updateNextButton();
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat root) {
        // Type 8 is the IME and type 2 the navigation bars; the keyboard usually exceeds the bar,
        // e.g. bar 48 and keyboard 300 gives base + 300.
        Insets insets = root.getInsets(8);
        // the larger of the two bottom insets is added to the original bottom padding
        int bottom = Math.max(root.getInsets(2).bottom, insets.bottom);
        View view = ((FragmentExportPluginSheetBinding) this.binding).rootView;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), this.basePaddingBottom + bottom);
    }

    public final void updateNextButton() {
        boolean z = true;
        boolean enabled;

        FragmentExportPluginSheetBinding binding = (FragmentExportPluginSheetBinding) this.binding;

        View nextButton = binding.primaryButton;

        // Checks fail fast in field order, and the first failing check disables the button.
        if (!this.busy) {
            if (this.step == 0) {
                // On step 0 at least one checked plugin is needed to move on.
                enabled = !getSelectedPlugins().isEmpty();
            } else {
                Editable text = binding.pluginAppNameEdit.getText();
                String id = text == null ? null : text.toString();
                if (id != null) {
                    id = StringsKt.trim(id).toString();
                }

                // A name that is only whitespace trims to empty and counts as missing.
                if (id == null || id.length() <= 0) z = false;
                if (!z) {
                    enabled = false;
                } else {
                    Editable text2 = binding.pluginPackageNameEdit.getText();
                    String name = text2 == null ? null : text2.toString();
                    if (name != null) {
                        name = StringsKt.trim(name).toString();
                    }

                    // dot-separated identifiers, at least two parts
                    if (Pattern.compile("^[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+$").matcher(StringsKt.trim(name == null ? "" : name).toString()).matches()) {
                        Editable text3 = binding.pluginVersionNameEdit.getText();
                        String versionNameStr = text3 == null ? null : text3.toString();
                        String versionName = versionNameStr == null ? null : StringsKt.trim(versionNameStr).toString();

                        // The version name may be any non-blank text.
                        if (versionName == null || versionName.length() <= 0) z = false;
                        if (!z) {
                            enabled = false;
                        } else {
                            Editable text4 = binding.pluginVersionCodeEdit.getText();
                            String code = text4 == null ? null : text4.toString();

                            Integer n = StringsKt.toIntOrNull(StringsKt.trim(code == null ? "" : code).toString());
                            // The version code must parse as a positive int after trimming: "12"
                            // enables the button, while "0", "-3", "abc" and a value beyond the
                            // int range do not.
                            enabled = ((n != null && n > 0) ? n : null) != null;
                        }
                    } else {
                        enabled = false;
                    }
                }
            }
        } else {
            enabled = false;
        }

        nextButton.setEnabled(enabled);
    }

    /**
     * Returns the plugin of each checked item, in list order; with nothing checked it is an empty
     * list.
     */
    public final ArrayList getSelectedPlugins() {
        // filterTo
        ArrayList destination = new ArrayList();
        for (Object item : this.items) {
            if (((AppConfigCheckedItem) item).checked) {
                destination.add(item);
            }
        }

        // mapTo
        Iterable iterable = destination;
        // Sized from the filtered list, so the second list needs no regrowth.
        ArrayList destList = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination, 10));
        for (Object item : iterable) {
            destList.add(((AppConfigCheckedItem) item).plugin);
        }

        return destList;
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        // The flag is copied onto the live dialog as well, since it may already be showing and
        // would keep the old setting.
        setCancelable(!busy);
        if (getDialog() != null) {
            getDialog().setCancelable(isCancelable());
        }

        FragmentExportPluginSheetBinding binding = (FragmentExportPluginSheetBinding) this.binding;

        binding.progressIndicator.setVisibility(busy ? View.VISIBLE : View.GONE);

        // Both the outer inputs and their edit fields are disabled, so no form value can change
        // during the export.
        boolean pluginsEnab = !busy;

        binding.secondaryButton.setEnabled(pluginsEnab);
        binding.recyclerView.setEnabled(pluginsEnab);
        binding.pluginAppNameInput.setEnabled(pluginsEnab);
        binding.pluginPackageNameInput.setEnabled(pluginsEnab);
        binding.pluginVersionNameInput.setEnabled(pluginsEnab);
        binding.pluginVersionCodeInput.setEnabled(pluginsEnab);
        binding.pluginAppNameEdit.setEnabled(pluginsEnab);
        binding.pluginPackageNameEdit.setEnabled(pluginsEnab);
        binding.pluginVersionNameEdit.setEnabled(pluginsEnab);
        binding.pluginVersionCodeEdit.setEnabled(pluginsEnab);
        // Dims the content as a visual lock while the progress indicator shows.
        binding.contentContainer.setAlpha(busy ? 0.6f : 1.0f);
        // Because busy is now set, this turns the primary button off, and clearing busy turns it
        // back on only if the fields are still valid.
        updateNextButton();
    }

    /**
     * True only in multiple mode with exactly one item in the list, and that item checked.
     */
    public final boolean isSingle() {
        boolean z = true;
        if (!this.multiple || this.items.size() != 1 || getSelectedPlugins().size() != 1) {
            z = false;
        }
        return z;
    }

    public final void updateStep() {
        // Inverts `step` into a flag, so step 0 gives 1 (show selection) and any other step gives
        // 0 (show the form).
        int selectStep = this.step == 0 ? 1 : 0;

        FragmentExportPluginSheetBinding binding = (FragmentExportPluginSheetBinding) this.binding;

        NestedScrollView infoScroll = binding.stepInfoLayout;

        binding.stepSelectLayout.setVisibility(selectStep != 0 ? View.VISIBLE : View.GONE);
        infoScroll.setVisibility(selectStep != 0 ? View.GONE : View.VISIBLE);

        if (selectStep == 0) {
            // Entering the form always starts it scrolled to the top.
            infoScroll.scrollTo(0, 0);
        }

        int titleRes = selectStep != 0 ? R.string.plugin_export_step_select : R.string.plugin_export_step_info;
        binding.stepLabel.setText(this.getString(titleRes));

        int tipRes = selectStep != 0
                ? R.string.plugin_export_step_select_tip
                : (isSingle() ? R.string.plugin_export_step_info_tip_single : R.string.plugin_export_step_info_tip);
        binding.subtitle.setText(this.getString(tipRes));

        // On the form the secondary button reads cancel when `isSingle` holds and back otherwise;
        // on selection it inverts the checks.
        int backBtnRes = selectStep != 0
                ? R.string.config_dialog_button_invert_selection
                : (isSingle() ? R.string.dialog_cancel : R.string.plugin_export_back);
        binding.secondaryButton.setText(this.getString(backBtnRes));

        int nextBtnRes = selectStep != 0
                ? R.string.plugin_export_next
                : R.string.plugin_export_type_plugin_apk;
        binding.primaryButton.setText(this.getString(nextBtnRes));

        // The new step has different validity rules, so the button state is recomputed.
        updateNextButton();
    }
}
