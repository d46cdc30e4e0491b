/*
 * Walks view.array backwards from index end down to lowest, both inclusive, and yields the
 * non-null elements. hasNext caches the element it finds in nextValue, and next returns that
 * cached element or searches on its own, then clears it.
 */
package util.iter;

import java.util.Iterator;

public final class ReverseArrayIterator implements Iterator {
    public final ArrayView view;
    public final int lowest;
    public int index;
    public Object nextValue;

    public ReverseArrayIterator(int end, int rewind, ArrayView view) {
        this.view = view;
        // lowest is end minus rewind, clamped at 0: end 5 with rewind 2 reads indices 5, 4 and 3,
        // while end 1 with rewind 4 reads 1 and 0.
        int lowestIndex = end - rewind;
        lowest = lowestIndex < 0 ? 0 : lowestIndex;
        index = end;
    }

    @Override
    public final boolean hasNext() {
        Object r = nextValue;
        while (r == null && index >= lowest) {
            Object ele = view.array[index--];
            if (ele != null) {
                r = ele;
                break;
            }
        }
        return (nextValue = r) != null;
    }

    @Override
    public final Object next() {
        Object r = nextValue;
        while (r == null && index >= lowest) {
            Object ele = view.array[index--];
            if (ele != null) {
                r = ele;
                break;
            }
        }
        nextValue = null;
        return r;
    }
}
