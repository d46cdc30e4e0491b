/*
 * Runtime-retained annotation holding one class, readable by reflection.
 */
package coordinator.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultBehavior {
	Class value();
}
