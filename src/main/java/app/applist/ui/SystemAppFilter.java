/*
 * A list fragment whose type, returned by getType, is "SYSTEM".
 */
package app.applist.ui;

public final class SystemAppFilter extends AppListFragment {

    public final String label = "SYSTEM";

    @Override
    public final String getType() {
        return label;
    }
}
