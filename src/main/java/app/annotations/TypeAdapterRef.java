package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Refers to an adapter class; {@code nullSafe} defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAdapterRef {
  /**
   * Runtime retention lets this be read by reflection.
   */
  Class value();
  /**
   * When not set, this is true.
   */
  boolean nullSafe() default true;
}
