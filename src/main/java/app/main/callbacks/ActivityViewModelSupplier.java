/*
 * Supplies one of three view-model lookup objects from a MainActivity, chosen by an action code
 * fixed at construction and exposed as a Kotlin no-argument function.
 */
package app.main.callbacks;

import kotlin.jvm.functions.Function0;

import me.galriZo.feature.main.ui.MainActivity;

public final class ActivityViewModelSupplier implements Function0 {
    public final int action;
    public final MainActivity mainActivity;

    public ActivityViewModelSupplier(MainActivity mainActivity, int i) {
        this.action = i;
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Code 0 returns the default factory and code 1 the view-model store; any other value, not
        // only 2, falls through to the default creation extras.
        switch (this.action) {
            case 0:
                return mainActivity.getDefaultViewModelProviderFactory();
            case 1:
                return mainActivity.getViewModelStore();
            default:
                return mainActivity.getDefaultViewModelCreationExtras();
        }
    }
}
