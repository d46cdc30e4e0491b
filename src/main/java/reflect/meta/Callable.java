/*
 * Describes an invokable element: call takes ordered arguments, callBy takes a map, plus
 * parameters, types, visibility and modifier flags.
 */
package reflect.meta;

import java.util.List;
import java.util.Map;

public interface Callable extends Annotated {
   Object call(Object... args);

   Object callBy(Map args);

   List getParameters();

   TypeRef getReturnType();

   List getTypeParameters();

   Visibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();
}
