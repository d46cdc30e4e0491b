/*
 * Picks one RandomProvider at class load, based on the reported SDK level, and exposes a shared
 * DefaultRandom. DefaultRandom looks up PROVIDER on every call, so each draw comes from the
 * current thread's generator.
 */
package app.random;

import compat.BuildVersion;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomHolder {
    public static final DefaultRandom DEFAULT_RANDOM = new DefaultRandom();
    public static final RandomProvider PROVIDER;

    static {
        Integer sdkInt = BuildVersion.sdkInt;
        // A known level below 34 gets per-thread java.util.Random instances; a null level, or 34
        // and above, uses ThreadLocalRandom.current().
        PROVIDER = (sdkInt != null && sdkInt.intValue() < 34)
                ? new ThreadLocalRandomProvider()
                : new RandomProvider() {
                    // kotlin.random.jdk8.PlatformThreadLocalRandom: the platform's ThreadLocalRandom.
                    @Override
                    public Random getRandom() {
                        return ThreadLocalRandom.current();
                    }
                };
    }

    public RandomHolder() {}

    public RandomHolder(int unused) {}
}
