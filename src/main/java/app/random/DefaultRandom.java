/*
 * Random facade whose nextInt delegates to the calling thread's generator from
 * RandomHolder.PROVIDER.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandom extends RandomHolder implements Serializable {
    public final int nextInt(int bound) {
        return RandomHolder.PROVIDER.getRandom().nextInt(bound);
    }

    public DefaultRandom() {
        super(0);
    }
}
