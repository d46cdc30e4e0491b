/*
 * Abstract source of a java.util.Random, chosen once by RandomHolder.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomHolder {
    public abstract Random getRandom();

    public RandomProvider() {
        super(0);
    }
}
