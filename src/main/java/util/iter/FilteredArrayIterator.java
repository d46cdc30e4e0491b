/*
 * Yields the non-null elements of array from position index up to end (exclusive) that pass an
 * optional predicate. findNext advances index and caches the match in nextValue, and next returns
 * the match and clears the cache. allNull is a standalone helper for checking whether an array
 * holds anything.
 */
package util.iter;

import java.util.Iterator;
import java.util.function.Predicate;

public final class FilteredArrayIterator implements Iterator, Sized {
    public final Object[] array;
    public final int end;
    public final Predicate predicate;
    public int index;
    public Object nextValue;

    public FilteredArrayIterator(Object[] array, int end, Predicate predicate) {
        this.array = array;
        this.end = end;
        this.predicate = predicate;
    }

    /**
     * A null or zero-length array counts as all null; {null, "a"} returns false as soon as it
     * reaches "a".
     */
    public static boolean allNull(Object[] v) {
        if (v == null || v.length == 0) return true;
        for (Object ele : v) {
            if (ele != null) return false;
        }
        return true;
    }

    @Override
    public final boolean hasNext() {
        return findNext() != null;
    }

    @Override
    public final Object next() {
        Object r = findNext();
        if (r == null) {
            throw new java.util.NoSuchElementException();
        }
        nextValue = null;
        return r;
    }

    // No size is kept for this iterator.
    @Override
    public int size() {
        throw new AbstractMethodError();
    }

    public final Object findNext() {
        if (nextValue == null) {
            Object[] array = this.array;
            // With a null array the iterator has nothing to yield.
            if (array != null) {
                while (index < end) {
                    Object ele = array[index++];
                    // index is advanced before the test, so skipped elements are never revisited.
                    if (ele != null && (predicate == null || predicate.test(ele))) {
                        nextValue = ele;
                        break;
                    }
                }
            }
        }
        return nextValue;
    }
}
