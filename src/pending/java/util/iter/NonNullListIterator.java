/*
 * Yields the non-null elements of an IndexedList in index order, reading through size and get,
 * with a one-element look-ahead in nextValue.
 */
package util.iter;

import java.util.Iterator;

public final class NonNullListIterator implements Iterator {
    public final IndexedList list;
    public int index;
    public Object nextValue;

    public NonNullListIterator(IndexedList list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return findNext() != null;
    }

    @Override
    public final Object next() {
        Object r = findNext();
        if (r == null) {
            com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();
            return null;
        }
        nextValue = null;
        return r;
    }

    public final Object findNext() {
        if (nextValue == null) {
            // size is read again on every step, so the loop bound follows any change in size while
            // iterating.
            while (index < list.size()) {
                Object ele = list.get(index);
                index++;
                if (ele != null) {
                    nextValue = ele;
                    break;
                }
            }
        }
        return nextValue;
    }
}
