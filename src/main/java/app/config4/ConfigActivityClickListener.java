package app.config4;

import android.content.Intent;
import android.view.View;

import app.config.ConfigItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import me.galriZo.feature.applist.ui.AppListActivity;
import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * caseId 0 drops the last item, 1 opens the app picker, any other id starts adding a config.
 */
public final class ConfigActivityClickListener implements View.OnClickListener {
    public final int caseId;
    public final ConfigActivity activity;

    public ConfigActivityClickListener(ConfigActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        ConfigActivity activity = this.activity;
        switch (i) {
            case 0:
                ArrayList arrayList = activity.items;
                // Throws on an empty list; the caller must ensure at least one item.
                arrayList.remove(arrayList.size() - 1);
                activity.getAdapter().submitList((List) activity.items);
                activity.getAdapter().notifyDataSetChanged();
                return;
            case 1:
                activity.activityLauncher.launch(new Intent(activity, AppListActivity.class));
                return;
            default:
                // Leaves adding mode before either dialog opens.
                activity.isAdding = false;
                boolean isEditable = activity.getSettings().isEditable();
                if (isEditable) {
                    // A blank item with every default mask bit set, passed to the editable dialog
                    // under the "ADD" tag.
                    ConfigItem configItem = new ConfigItem();
                    ConfigModeSource configModeSource = new ConfigModeSource(activity, 2);
                    new ConfigEditDialog(configItem, configModeSource, () -> Unit.INSTANCE).show(activity.getSupportFragmentManager(), "ADD");
                    return;
                } else {
                    // The non-editable path uses the activity's default edit dialog instead.
                    activity.showEditDialog(null, -1);
                    return;
                }
        }
    }
}
