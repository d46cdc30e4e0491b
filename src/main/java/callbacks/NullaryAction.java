/*
 * Function type whose invoke takes no arguments and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface NullaryAction extends Function {
    Object invoke();
}
