package app.config4;

import android.view.ContextMenu;

import app.config.ConfigItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import me.galriZo.R;
import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * caseId 0 builds the item context menu, any other id applies an enabled toggle; obj is always the
 * item position.
 */
public final class ConfigItemContextMenu implements Function2 {
    public final int caseId;
    public final ConfigActivity activity;

    public ConfigItemContextMenu(ConfigActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String string;
        int i = this.caseId;
        Unit unitValue = Unit.INSTANCE;
        ConfigActivity activity = this.activity;
        // obj must be a Number for both cases, or the cast fails before the switch.
        int intValue = ((Number) obj).intValue();
        switch (i) {
            case 0:
                ContextMenu contextMenu = (ContextMenu) obj2;
                int i2 = ConfigActivity.REQUEST_CODE;
                activity.getMenuInflater().inflate(R.menu.menu_config_item, contextMenu);
                // The position is stored so that the later menu selection knows which item it
                // applies to.
                activity.contextPosition = intValue;
                int mode = ((ConfigItem) activity.items.get(intValue)).getMode();
                // Mode 10 sits outside the 0 to 9 switch and gets its own header; any other mode
                // outside both shows the unknown text.
                if (mode != 10) {
                    switch (mode) {
                        case 0:
                            string = activity.getString(R.string.config_mode_tip_return_value);
                            break;
                        case 1:
                            string = activity.getString(R.string.config_mode_tip_param_value);
                            break;
                        case 2:
                            string = activity.getString(R.string.config_mode_tip_break);
                            break;
                        case 3:
                            string = activity.getString(R.string.config_mode_tip_static_field_value);
                            break;
                        case 4:
                            string = activity.getString(R.string.config_mode_tip_field_value);
                            break;
                        case 5:
                            string = activity.getString(R.string.config_mode_tip_record_param_value);
                            break;
                        case 6:
                            string = activity.getString(R.string.config_mode_tip_record_return_value);
                            break;
                        case 7:
                            string = activity.getString(R.string.config_mode_tip_record_param_return_value);
                            break;
                        case 8:
                            string = activity.getString(R.string.config_mode_tip_record_static_field_value);
                            break;
                        case 9:
                            string = activity.getString(R.string.config_mode_tip_record_instance_field_value);
                            break;
                        default:
                            string = activity.getString(R.string.common_unknown);
                            break;
                    }
                } else {
                    string = activity.getString(R.string.config_mode_tip_return2_value);
                }
                contextMenu.setHeaderTitle(string);
                return unitValue;
            default:
                // obj2 here is the new switch state, not a menu.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                ArrayList arrayList = activity.items;
                // The list entry is replaced with a copy, not changed in place; the adapter is not
                // notified here.
                arrayList.set(intValue, ConfigItem.withEnabled((ConfigItem) arrayList.get(intValue), booleanValue));
                return unitValue;
        }
    }
}
