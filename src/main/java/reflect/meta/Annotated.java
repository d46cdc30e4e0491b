/*
 * Exposes a raw list of annotations; implementers decide the element type.
 */
package reflect.meta;

import java.util.List;

public interface Annotated {
   List getAnnotations();
}
