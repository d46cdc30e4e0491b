package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation carrying a name and optional alternate names.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LookupName {

    /** Primary name. Required. */
    String value();

    /**
     * Alternate names. Empty by default.
     */
    String[] alternate() default { };

}
