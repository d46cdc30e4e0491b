/*
 * Callback that takes one object and returns nothing.
 */
package app.pool;

public interface Consumer {
  void accept(Object instance);
}
