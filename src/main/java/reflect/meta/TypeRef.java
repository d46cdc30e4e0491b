/*
 * Describes a type use: its argument list, its classifier, and whether it is marked nullable.
 */
package reflect.meta;

import java.util.List;

public interface TypeRef extends Annotated {
   List getArguments();

   Classifier getClassifier();

   boolean isMarkedNullable();
}
