/*
 * Function type whose invoke takes two objects and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface BinaryAction extends Function {
    Object invoke(Object p1, Object p2);
}
