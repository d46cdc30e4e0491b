/*
 * An inclusive int range whose equality and hash treat every empty range the same.
 */
package app.util.range;

public final class IntRange extends IntProgression {

    /**
     * 1..0 is empty since first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }

        // Two empty ranges are equal whatever their bounds. 5..2 equals 1..0. Steps are never
        // compared.
        if (!isEmpty() || !((IntRange) other).isEmpty()) {
            if (first != ((IntRange) other).first || last != ((IntRange) other).last) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, which keeps hashCode consistent with equals.
            return -1;
        }
        return (first * 31) + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }
}
