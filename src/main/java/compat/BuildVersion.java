package compat;

import java.lang.reflect.Field;

/**
 * Reads Build.VERSION.SDK_INT reflectively; holds null when it cannot be read
 * or is not positive.
 */
public abstract class BuildVersion {
    /**
     * Null on non-Android runtimes and whenever the field is missing or not positive.
     */
    public static final Integer sdkInt;

    static {
        Integer value = null;
        try {
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Field field = versionClass.getField("SDK_INT");
            Object result = field.get(null);
            value = result instanceof Integer ? (Integer) result : null;
        } catch (Throwable ignored) {
        }
        // Values of zero or below count as unreadable.
        sdkInt = (value != null && value > 0) ? value : null;
    }
}
