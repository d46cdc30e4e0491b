/*
 * Function type whose invoke takes three objects and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface TernaryAction extends Function {
    Object invoke(Object p1, Object p2, Object p3);
}
