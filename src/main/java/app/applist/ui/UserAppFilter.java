/*
 * A list fragment whose type, returned by getType, is "USER".
 */
package app.applist.ui;

public final class UserAppFilter extends AppListFragment {

    public final String label = "USER";

    @Override
    public final String getType() {
        return label;
    }
}
