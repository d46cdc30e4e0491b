/*
 * Holds a single AtomicInteger counter, created at zero and never replaced.
 */
package app.collections;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdCounter {
  public final AtomicInteger counter;

  public IdCounter() {
    this.counter = new AtomicInteger(0);
  }
}
