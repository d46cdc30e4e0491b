package app.applist.ui;

/**
 * Filter variant whose label is always "SYSTEM".
 */
public final class SystemAppFilter extends BackupRunner {

    public final String label = "SYSTEM";

    @Override
    public final String getLabel() {
        return label;
    }
}
