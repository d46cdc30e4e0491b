package app.main.callbacks;

import androidx.work.WorkInfo;

/**
 * Maps WorkInfo.State ordinals to switch case labels; ordinals not set stay 0, which falls to the
 * default branch.
 */
public abstract class EnumSwitchMap {

    public static final int[] $SwitchMap$app$util3$BackupStatus;

    static {
        int[] map = new int[WorkInfo.State.values().length];
        try {
            // Each entry sits in its own try so a constant missing at run time leaves only that
            // slot at 0.
            map[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$util3$BackupStatus = map;
    }
}
