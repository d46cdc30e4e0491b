/*
 * A Callable standing for a constructor, adding no members of its own.
 */
package reflect.meta;

public interface CallableConstructor extends Callable {
}
