package app.graphics.outline;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Wraps {@link Outline#setPath(Path)} in its own class.
 */
public abstract class OutlinePathHelper {

    /**
     * Outline.setPath exists only from API level 30, so this must only be reached there.
     */
    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }

}
