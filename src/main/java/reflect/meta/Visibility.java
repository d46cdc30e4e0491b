/*
 * The four visibility levels that Callable.getVisibility reports, from PUBLIC to PRIVATE.
 */
package reflect.meta;

public enum Visibility {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;
}
