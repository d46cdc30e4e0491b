/*
 * Gives a RecordActivity's ViewModel plumbing on demand. invoke returns the default
 * ViewModelProvider factory when type is 0, the ViewModelStore when type is 1, and the default
 * creation extras for any other value, reading each from the activity at call time.
 */
package welvevo;

import kotlin.jvm.functions.Function0;

import me.galriZo.feature.record.ui.RecordActivity;

public final class ActivityViewModelSupplier implements Function0 {

    public final int type;
    public final RecordActivity activity;

    public ActivityViewModelSupplier(RecordActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
