/*
 * Yields view.array elements from index 0 while index stays below view.size(), nulls included.
 */
package util.iter;

import java.util.Iterator;

public final class ArrayIterator implements Iterator {
    public final ArrayView view;
    public int index;

    public ArrayIterator(ArrayView view) {
        this.view = view;
    }

    @Override
    public final boolean hasNext() {
        return this.index < view.size();
    }

    @Override
    public final Object next() {
        return this.view.array[index++];
    }
}
