/*
 * ListIterator over a List that works only through list.get, add, remove, set and size, so the
 * list's own iterator is never used. cursor is the index of the element the next call to next
 * would return, and lastRet is the index that next, previous, remove and set act on; -1 means
 * there is none.
 */
package util.iter;

import java.util.List;
import java.util.ListIterator;

public final class ListItr implements ListIterator {
    public static ListItr cached;
    public final List list;
    public int cursor;
    public int lastRet;

    /**
     * cursor must lie between 0 and list.size() for hasNext and previous to give meaningful
     * results.
     */
    public ListItr(List list, int cursor) {
        this.lastRet = -1;
        this.list = list;
        this.cursor = cursor;
    }

    @Override
    public final void add(Object element) {
        // Inserts at the cursor and steps past the new element, so next returns the element that
        // was there before.
        int i = this.cursor;
        this.list.add(i, element);
        this.cursor = i + 1;
        this.lastRet = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.list.size();
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor != 0;
    }

    @Override
    public final Object next() {
        // No bounds check of its own; an out-of-range cursor fails inside list.get.
        int index = cursor;
        lastRet = index;
        cursor = index + 1;
        return list.get(index);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        int i = this.cursor - 1;
        if (i < 0) {
            throw new java.util.NoSuchElementException();
        }
        this.cursor = i;
        return this.list.get(this.lastRet = i);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    /**
     * Setting cursor to lastRet works after either direction. If next returned index 2, cursor is
     * 3 and becomes 2; if previous returned 2, cursor is already 2. lastRet is reset so that a
     * second remove cannot act on a shifted element.
     */
    @Override
    public final void remove() {
        int index = lastRet;
        list.remove(index);
        cursor = index;
        lastRet = -1;
    }

    @Override
    public final void set(Object arg) {
        list.set(this.lastRet, arg);
    }
}
