/*
 * Function type whose invoke takes one object and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface UnaryAction extends Function {
    Object invoke(Object p1);
}
