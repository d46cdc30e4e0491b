package app.config4;

import app.config.ui.ConfigAdapter;

import littleWhiteDuck.AppSettings;

import kotlin.jvm.functions.Function0;

import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * Lazily creates the activity's settings (case 0) or its list adapter (any other id).
 */
public final class ConfigObjectSupplier implements Function0 {
    public final int caseId;
    public final ConfigActivity activity;

    public ConfigObjectSupplier(ConfigActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        ConfigActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = ConfigActivity.REQUEST_CODE;
                return new AppSettings(activity);
            default:
                int i3 = ConfigActivity.REQUEST_CODE;
                // The adapter gets the header builder (case 0) and the enabled toggle (case 1) of
                // ConfigItemContextMenu.
                return new ConfigAdapter(new ConfigModeSource(activity, 3), new ConfigItemContextMenu(activity, 0), new ConfigItemContextMenu(activity, 1));
        }
    }
}
