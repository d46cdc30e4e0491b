/*
 * Routes a view click to one of many small actions, picked by the integer kind fixed at
 * construction and applied to two captured objects whose types depend on that kind. The
 * constructor only stores the pair. onClick casts each object to the type its case expects, then
 * calls into adapters, view models, fragments, callbacks or views. Nothing is checked when the
 * handler is built, so a pair that does not match its kind fails with a ClassCastException only
 * when the view is clicked. Any kind without its own case, negative ones included, runs the
 * default branch.
 */
package clicks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import applist.adapter.AppItemHolder;
import applist.adapter.AppListAdapter;
import browser.ItemActions;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import configlist.CheckableViewHolder;
import app.config.ui.ConfigAdapter;
import app.config.ui.ConfigViewHolder;
import app.config.ui.PluginListAdapter;
import android.app.Dialog;
import app.config3.AppConfig;
import app.config3.CollectionEntity;
import app.config3.ExtensionConfigEntity;
import app.extension.ui.EditTextHost;
import app.hook.UrlFilter;
import app.dialog.handlers.ExtensionFragment;
import app.dialog.handlers.ExtensionSubItem;
import app.dialog.handlers.ExtensionSubNextItem;
import app.dialog.handlers.FragmentCallback;
import app.dialog.handlers.ItemBinder;
import app.dialog.handlers.RowBinder;
import app.pluginlist.HomeFragment;
import app.config4.ConfigImExportDialog;
import app.config.AppConfigCheckedItem;
import app.config.AppConfigItem;
import app.config.AppListItem;
import app.config.ClassItem;
import app.config.FieldRow;
import app.config.MethodRow;
import app.config.PackageItem;
import records.RecordAdapter;
import records.SimpleViewHolder;
import records.SingleValueViewHolder;
import app.report.DetailItem;
import app.report.SmallRecordEntity;
import restore.RestoreAction;
import restore.RestoreCloudItem;
import restore.RestoreItem;
import com.google.android.material.snackbar.Snackbar;
import app.batch.BatchRunSuspend;
import app.batch.TemplateViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.recyclerview.widget.RecyclerView;
import viewmodel.ExtensionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import me.galriZo.R;
import me.galriZo.core.base.BaseActivity;
import me.galriZo.databinding.ActivityConfigBinding;
import me.galriZo.databinding.FragmentConfigImExportBinding;
import me.galriZo.databinding.FragmentHomeBinding;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;

// Shared click listener; kind selects which action runs on the two captured objects.
public final class ClickHandler implements View.OnClickListener {
    /**
     * The primary object for the chosen kind, such as the dialog, holder, fragment, binding or
     * adapter the action acts on.
     */
    public final Object first;
    /**
     * Selects the branch in onClick. Cases 0 to 22 each have their own action, and every other
     * value runs the default branch.
     */
    public final int kind;
    /**
     * The secondary object for the chosen kind, usually the item, entity, binding or callback
     * passed to the primary object.
     */
    public final Object second;

    /**
     * Argument order is primary, kind, secondary, but the kind is stored first. All three fields
     * are final, so one instance always performs the same action on the same pair.
     */
    public ClickHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // Starts as null so that case 11 reaches its callback only when the row tag really holds a
        // record entity.
        SmallRecordEntity record = null;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Dialog dialog = (Dialog) obj2;
                Function0 nullaryAction = (Function0) obj;
                // The dialog is dismissed before the callback runs, so the action executes with
                // the dialog already closing.
                dialog.dismiss();
                nullaryAction.invoke();
                return;
            case 1:
                ItemActions dcHolder = (ItemActions) obj2;
                PackageItem packageItem = (PackageItem) obj;
                // Cases 1 to 4 share an ItemActions holder. Each passes a different part of its
                // row to a different function on that holder: here the folder of a package item.
                dcHolder.unaryAction.invoke(packageItem.getFolder());
                return;
            case 2:
                ItemActions dcHolder2 = (ItemActions) obj2;
                ClassItem classItem = (ClassItem) obj;
                dcHolder2.unaryAction.invoke(classItem.getClazz());
                return;
            case 3:
                ItemActions dcHolder3 = (ItemActions) obj2;
                MethodRow keyedEntry = (MethodRow) obj;
                // Both the owning class name and the whole method row are passed, so the receiver
                // gets the row together with its class.
                dcHolder3.binaryAction.invoke(keyedEntry.getClassName(), keyedEntry);
                return;
            case 4:
                ItemActions dcHolder4 = (ItemActions) obj2;
                FieldRow fieldRow = (FieldRow) obj;
                dcHolder4.fieldAction.invoke(fieldRow.getClassName(), fieldRow);
                return;
            case 5:
                ExtensionFragment extensionFragment = (ExtensionFragment) obj2;
                ExtensionConfigEntity extensionConfigEntity = (ExtensionConfigEntity) obj;
                // When needsFallback is true for the package, the entity is saved through the
                // template view model. Otherwise permissions are requested and nothing is saved.
                if (((UrlFilter) extensionFragment.urlFilter.getValue()).needsFallback(extensionConfigEntity.getPackageName())) {
                    extensionFragment.getTemplateViewModel().save(extensionConfigEntity);
                    return;
                } else {
                    extensionFragment.requestPermissions();
                    return;
                }
            case 6:
                GuiseSignVBFragment guiseSignFragment = (GuiseSignVBFragment) obj2;
                EditTextHost editTextHost = (EditTextHost) obj;
                ((ExtensionViewModel) guiseSignFragment.viewModelLazy.getValue()).host = editTextHost;
                // The picker is limited to the Android package archive MIME type.
                guiseSignFragment.pickerLauncher.launch(new String[]{"application/vnd.android.package-archive"});
                return;
            case 7:
                ItemBinder itemBinder = (ItemBinder) obj2;
                ExtensionSubItem extensionSubItem = (ExtensionSubItem) obj;
                ((FragmentCallback) itemBinder.callback).invoke(extensionSubItem.tag);
                return;
            case 8:
                RowBinder rowBinder = (RowBinder) obj2;
                ExtensionSubNextItem extensionSubNextItem = (ExtensionSubNextItem) obj;
                ((FragmentCallback) rowBinder.action).invoke("record");
                return;
            case 9:
                HomeFragment homeFragment = (HomeFragment) obj2;
                AppConfig appConfig = (AppConfig) obj;
                // Same gate as case 5, but a passing package runs the config rather than saving
                // it.
                if (((UrlFilter) homeFragment.urlFilter.getValue()).needsFallback(appConfig.getPackageName())) {
                    homeFragment.getViewModel().runConfig(appConfig);
                    return;
                } else {
                    homeFragment.requestPermission();
                    return;
                }
            case 10:
                FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) obj2;
                HomeFragment homeFragment2 = (HomeFragment) obj;
                // The progress bar is shown and the empty tip hidden before the batch run starts,
                // so the list area stays visible while it runs.
                fragmentHomeBinding.progressBar.setVisibility(View.VISIBLE);
                fragmentHomeBinding.emptyTip.setVisibility(View.GONE);
                fragmentHomeBinding.mainRecycler.setVisibility(View.VISIBLE);
                TemplateViewModel templateViewModel2 = homeFragment2.getViewModel();
                ArrayList homeItems = homeFragment2.appList;
                // collectionSizeOrDefault returns the list size for a collection, so the new list
                // is pre-sized to the number of home items. 10 is used only for non-collections.
                ArrayList configList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(homeItems, 10));
                for (AppConfigItem appConfigItem : (ArrayList<AppConfigItem>) homeItems) {
                    configList.add(appConfigItem.config);
                }
                // Passing a zero-length array makes toArray allocate an AppConfig array of the
                // exact size. The copyOf that follows yields a second array of the same length and
                // contents.
                AppConfig[] configs = (AppConfig[]) configList.toArray(new AppConfig[0]);
                AppConfig[] notRunApps = Arrays.copyOf(configs, configs.length);
                // The batch run is launched on the default dispatcher and returns at once, so
                // editMode is cleared while the run may still be going.
                BuildersKt.launch(ViewModelKt.getViewModelScope(templateViewModel2), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new BatchRunSuspend(templateViewModel2, notRunApps, false, null));
                homeFragment2.editMode = false;
                return;
            case 11:
                RecyclerView.ViewHolder simpleViewHolder = (SimpleViewHolder) obj2;
                RecordAdapter recordAdapter = (RecordAdapter) obj;
                // The row's position tag may hold anything. A null or non-record value leaves
                // record null, and the click is then ignored.
                Object tag = simpleViewHolder.itemView.getTag(R.id.item_print_position);
                if (tag instanceof SmallRecordEntity) {
                    record = (SmallRecordEntity) tag;
                }
                if (record != null) {
                    recordAdapter.onItemClick.invoke(record);
                    return;
                }
                return;
            case 12:
                DetailItem detailItem = (DetailItem) obj;
                ((kotlin.jvm.functions.Function1) obj2).invoke(detailItem);
                return;
            case 13:
                RecyclerView.ViewHolder singleValueViewHolder = (SingleValueViewHolder) obj2;
                DetailItem detailItem2 = (DetailItem) obj;
                Context context = singleValueViewHolder.itemView.getContext();
                String text = detailItem2.getFullContent();
                ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", text));
                return;
            case 14:
                RecyclerView.ViewHolder appItemHolder = (AppItemHolder) obj2;
                AppListAdapter appListAdapter = (AppListAdapter) obj;
                // A tag of any other type throws ClassCastException here. A null tag is passed
                // through to the callback unchanged.
                AppListItem appListItem = (AppListItem) appItemHolder.itemView.getTag(R.id.item_select_position);
                appListAdapter.callback.invoke(appListItem);
                return;
            case 15:
                Snackbar selectionTarget = (Snackbar) obj2;
                ((View.OnClickListener) obj).onClick(view);
                selectionTarget.dismiss();
                return;
            case 16:
                RowBinder rowBinder2 = (RowBinder) obj2;
                RestoreCloudItem restoreCloudItem = (RestoreCloudItem) obj;
                ((RestoreAction) rowBinder2.action).invoke(restoreCloudItem);
                return;
            case 17:
                RowBinder rowBinder3 = (RowBinder) obj2;
                RestoreItem restoreItem = (RestoreItem) obj;
                ((RestoreAction) rowBinder3.action).invoke(restoreItem);
                return;
            case 18:
                ConfigActivity configActivity = (ConfigActivity) obj2;
                ActivityConfigBinding activityConfigBinding = (ActivityConfigBinding) obj;
                // The loaded flag is set before refreshing is turned on, so the swipe refresh
                // shows its spinner as soon as the click is handled.
                configActivity.loaded = true;
                activityConfigBinding.swipeRefresh.setRefreshing(true);
                return;
            case 19:
                ConfigImExportDialog configImExportDialog = (ConfigImExportDialog) obj2;
                FragmentConfigImExportBinding fragmentConfigImExportBinding = (FragmentConfigImExportBinding) obj;
                // The first press selects every item and relabels the button. Because allSelected
                // is never reset here, every later press inverts each item instead. For example,
                // items checked [true, false] become [false, true].
                if (configImExportDialog.allSelected) {
                    Iterator it = configImExportDialog.getItems().iterator();
                    while (it.hasNext()) {
                        ((AppConfigCheckedItem) it.next()).checked ^= true;
                    }
                    // The items are reassigned to the adapter before refresh, so the refresh shows
                    // the updated checked states.
                    configImExportDialog.getAdapter().items = configImExportDialog.getItems();
                    configImExportDialog.getAdapter().refresh();
                } else {
                    configImExportDialog.allSelected = true;
                    fragmentConfigImExportBinding.selectAll.setText(configImExportDialog.getString(R.string.config_dialog_button_invert_selection));
                    Iterator it2 = configImExportDialog.getItems().iterator();
                    while (it2.hasNext()) {
                        ((AppConfigCheckedItem) it2.next()).checked = true;
                    }
                    configImExportDialog.getAdapter().items = configImExportDialog.getItems();
                    configImExportDialog.getAdapter().refresh();
                }
                return;
            case 20:
                // Delegates to the static handler on BaseActivity together with the clicked view.
                BaseActivity.handleClick((BaseActivity) obj2, (ImageButton) obj, view);
                return;
            case 21:
                RecyclerView.ViewHolder configViewHolder = (ConfigViewHolder) obj2;
                ConfigAdapter configAdapter = (ConfigAdapter) obj;
                // The position comes from the row tag and is passed to modeSource still boxed.
                Integer position = (Integer) configViewHolder.itemView.getTag(R.id.item_position);
                configAdapter.modeSource.invoke(position);
                return;
            case 22:
                CheckableViewHolder checkableViewHolder = (CheckableViewHolder) obj2;
                PluginListAdapter pluginListAdapter = (PluginListAdapter) obj;
                Integer checkedPosition = (Integer) checkableViewHolder.itemView.getTag(R.id.item_in_export_config_position);
                // Unboxing here throws NullPointerException if the row has no position tag. An
                // index past the list end throws when get is called.
                int index = checkedPosition;
                // The checkbox is set to the negated state before the item is flipped, so both end
                // the same. For example, an unchecked item makes the checkbox checked, then the
                // item checked, and then onCheckedChange receives (true, position).
                checkableViewHolder.checkBox.setChecked(!((AppConfigCheckedItem) pluginListAdapter.items.get(index)).checked);
                ((AppConfigCheckedItem) pluginListAdapter.items.get(index)).checked = !((AppConfigCheckedItem) pluginListAdapter.items.get(index)).checked;
                pluginListAdapter.onCheckedChange.invoke(((AppConfigCheckedItem) pluginListAdapter.items.get(index)).checked, checkedPosition);
                return;
            default:
                // Reached for every kind not listed above. The binder's action receives the
                // collection entity.
                ItemBinder itemBinder2 = (ItemBinder) obj2;
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                ((kotlin.jvm.functions.Function1) itemBinder2.action).invoke(collectionEntity);
                return;
        }
    }
}
