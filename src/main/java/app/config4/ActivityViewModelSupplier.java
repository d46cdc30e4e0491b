package app.config4;

import kotlin.jvm.functions.Function0;

import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * One class serves several view model lazies; caseId picks the piece, and cases 3 to 5 repeat 0 to
 * 2.
 */
public final class ActivityViewModelSupplier implements Function0 {
    public final int caseId;
    public final ConfigActivity activity;

    public ActivityViewModelSupplier(ConfigActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            // Any id above 4 falls through to the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
