/*
 * Gives each thread its own java.util.Random, created lazily by a kind-0 ThreadLocalSupplier.
 */
package app.random;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final ThreadLocalSupplier tlsRandomSupplier = new ThreadLocalSupplier(0);

    @Override
    public final Random getRandom() {
        return (Random) this.tlsRandomSupplier.get();
    }
}
