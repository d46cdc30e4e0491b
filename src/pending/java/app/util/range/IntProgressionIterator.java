/*
 * Yields ints from first toward last in steps of step, and stops after returning the value equal
 * to last. For (1, 5, 2) it returns 1, 3, 5, and hasNext turns false at 5.
 */
package app.util.range;

import app.util.collections.RangeIterator;

public final class IntProgressionIterator extends RangeIterator {

    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public final int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasNext) {
                com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();
                return 0;
            }
            hasNext = false;
        } else {
            next = value + step;
        }
        return value;
    }

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;

        boolean hasNext;

        // A positive step needs first <= last. A zero or negative step needs first >= last.
        if (step > 0) {
            if (first > last) {
                hasNext = false;
            } else {
                hasNext = true;
            }
        } else {
            if (first < last) {
                hasNext = false;
            } else {
                hasNext = true;
            }
        }

        this.hasNext = hasNext;
        // When empty, next starts at last, so nextInt takes the finalElement branch with hasNext
        // false.
        this.next = (hasNext) ? first:last;
    }
}
