package app.config4;

import app.config.ConfigItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * The config editor's item callbacks by kind: 2 adds the item the edit dialog confirmed, 3 opens
 * the item at the clicked row's position for editing.
 */
public final class ConfigModeSource implements Function1 {
    public final int kind;
    public final ConfigActivity activity;

    public ConfigModeSource(ConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigActivity activity = this.activity;
        switch (this.kind) {
            case 2:
                activity.items.add((ConfigItem) obj);
                activity.refreshList();
                break;
            default:
                int position = (Integer) obj;
                activity.showEditDialog(activity.items.get(position), position);
        }
        return Unit.INSTANCE;
    }
}
