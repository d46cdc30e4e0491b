/*
 * Immutable list that is always empty, shared through INSTANCE. Calls that would change the list
 * or read an element throw IllegalArgumentException. Calls that would have no effect on an empty
 * list succeed quietly: clear and sort do nothing, remove and removeAll return false, and addAll
 * returns false when given a null or empty collection. Queries return the empty answers of size 0,
 * index -1 and a shared zero-length array.
 */
package util.iter;

import kotlin.collections.EmptyIterator;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class EmptyList implements List {
    /**
     * Shared by every toArray() call; a zero-length array has no slots, so callers cannot change
     * it.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public final boolean add(Object element) {
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final boolean addAll(Collection c) {
        // Adding nothing leaves the list unchanged, so only a non-empty collection is rejected.
        if (c != null && !c.isEmpty()) throw new IllegalArgumentException("Empty list");
        return false;
    }

    @Override
    public final void clear() {
        // Nothing
    }

    @Override
    public final boolean contains(Object o) {
        return false;
    }

    @Override
    public final boolean containsAll(Collection c) {
        return false;
    }

    /**
     * Uses the List rule that lists are equal when they hold the same elements in order, so any
     * empty List counts as equal, whatever its class.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // Equal to any empty list.
        if (!(o instanceof List)) return false;
        return ((List) o).isEmpty();
    }

    @Override
    public final int hashCode() {
        // The List hash starts at 1 and folds in each element, so every empty list hashes to 1,
        // which keeps this value consistent with equals.
        return 1;
    }

    @Override
    public final Object get(int index) {
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final int indexOf(Object o) {
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        // The same shared Kotlin empty iterator is returned here and by both listIterator
        // overloads, which is possible because it also implements ListIterator.
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final int lastIndexOf(Object o) {
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Object remove(int index) {
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final boolean removeAll(Collection c) {
        return false;
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void sort(Comparator c) {
        // Nothing
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // (0, 0) is the only valid range on an empty list, and the empty sub-list can be this same
        // instance.
        if (fromIndex == 0 && toIndex == 0) return this;
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final Object[] toArray() {
        return EMPTY_ARRAY;
    }

    @Override
    public final ListIterator listIterator(int index) {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Object[] toArray(Object[] a) {
        return a;
    }

    @Override
    public final void add(int index, Object element) {
        throw new IllegalArgumentException("Empty list");
    }

    @Override
    public final boolean remove(Object o) {
        return false;
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        if (c != null && !c.isEmpty()) throw new IllegalArgumentException("Empty list");
        return false;
    }
}
