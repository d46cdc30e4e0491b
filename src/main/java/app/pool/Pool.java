/*
 * Declares acquiring an object and releasing one back with a boolean result.
 */
package app.pool;

public interface Pool {
  Object acquire();

  boolean release(Object instance);
}
