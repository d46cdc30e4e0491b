/*
 * Each invoke fetches anew from the activity, with no caching. Kinds 0 and 3 return the provider
 * factory, 1 and 4 the view-model store, and 2, 5 or any other value, such as -1, the default
 * creation extras.
 */
package app.ui.support;

import kotlin.jvm.functions.Function0;

import me.galriZo.core.base.BaseActivity;

/**
 * Supplies {@link BaseActivity}'s view-model provider factory, view-model
 * store or default creation extras, chosen by kind.
 */
public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final BaseActivity activity;

    public ViewModelSupplier(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            case 2:
                return activity.getDefaultViewModelCreationExtras();
            case 3:
                return activity.getDefaultViewModelProviderFactory();
            case 4:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
