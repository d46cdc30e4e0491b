package app.graphics.outline;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Wraps {@link Outline#setConvexPath(Path)} in its own class.
 */
public abstract class ConvexOutlinePathHelper {

    /**
     * Outline.setConvexPath is deprecated from API level 30, where setPath replaces it.
     */
    public static void setConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
