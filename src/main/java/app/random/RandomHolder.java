package app.random;

import compat.BuildVersion;
import platform.PlatformRandomProvider;

public abstract class RandomHolder {
    /**
     * Created before PROVIDER is set, so nextInt works only after this class finishes
     * initializing.
     */
    public static final DefaultRandom DEFAULT_RANDOM = new DefaultRandom();
    public static final RandomProvider PROVIDER;

    static {
        // A null SDK value selects PlatformRandomProvider.
        Integer sdkInt = BuildVersion.sdkInt;
        PROVIDER = (sdkInt != null && sdkInt.intValue() < 34)
                ? new ThreadLocalRandomProvider()
                : new PlatformRandomProvider();
    }

    public RandomHolder() {}

    public RandomHolder(int unused) {}
}
