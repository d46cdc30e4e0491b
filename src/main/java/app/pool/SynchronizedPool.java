/*
 * Wraps androidx SimplePool so each acquire and release runs inside a block synchronized on the
 * pool's own lock object, serializing access from several threads.
 */
package app.pool;

import androidx.core.util.Pools;

public final class SynchronizedPool extends Pools.SimplePool {
  public final Object lock;

  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize);

    this.lock = new Object();
  }

  @Override
  public final Object acquire() {
    synchronized (lock) {
      return super.acquire();
    }
  }

  @Override
  public final boolean release(Object instance) {
    synchronized (lock) {
      return super.release(instance);
    }
  }
}
