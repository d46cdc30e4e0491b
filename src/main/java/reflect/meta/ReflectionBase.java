/*
 * Abstract class with no members, fields or behaviour of its own.
 */
package reflect.meta;

public abstract class ReflectionBase {
}
