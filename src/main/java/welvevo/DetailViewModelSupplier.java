/*
 * Does the same lookup for a RecordDetailActivity. invoke yields the default factory for type 0,
 * the ViewModelStore for type 1, and the default creation extras for every other value, each
 * fetched from the activity when invoke runs.
 */
package welvevo;

import kotlin.jvm.functions.Function0;

import me.galriZo.feature.record.ui.RecordDetailActivity;

public final class DetailViewModelSupplier implements Function0 {

    public final int type;
    public final RecordDetailActivity activity;

    public DetailViewModelSupplier(RecordDetailActivity activity, int type) {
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
