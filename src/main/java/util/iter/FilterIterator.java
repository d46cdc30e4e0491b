/*
 * Wraps a source iterator and yields only the elements that pass both the overridable test hook
 * and an optional predicate, using a one-element look-ahead in nextValue. findNext fills the slot,
 * hasNext reports whether it is filled, and next returns it and clears it. The class implements
 * Predicate itself so that subclasses can override test to add their own rule.
 */
package util.iter;

import kotlin.collections.EmptyIterator;
import java.util.Iterator;
import java.util.function.Predicate;

public class FilterIterator implements Iterator, Predicate {
    public final Iterator iterator;
    public final Predicate predicate;
    /**
     * Set by the first hasNext that finds nothing; after that, hasNext returns false without
     * consulting the source again.
     */
    public boolean done;
    public Object nextValue;

    public FilterIterator(Iterator iterator, Predicate predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    /**
     * Avoids a wrapper when it is not needed. A null predicate returns the source unfiltered, or
     * the empty iterator if the source is null. A null or already-empty source also gives the
     * empty iterator.
     */
    public static Iterator create(Iterator source, Predicate predicate) {
        if (predicate == null) return source == null ? EmptyIterator.INSTANCE : source;
        return source == null || !source.hasNext() ? EmptyIterator.INSTANCE : new FilterIterator(source, predicate);
    }

    @Override
    public final boolean hasNext() {
        if (done) return false;
        if (findNext() != null) return true;
        done = true;
        return false;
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

    public final Object findNext() {
        if (nextValue == null) {
            while (iterator.hasNext()) {
                Object ele = iterator.next();
                // An element must be non-null, pass test and pass the predicate, if one is set;
                // rejected elements are consumed.
                if (ele != null && test(ele) && (predicate == null || predicate.test(ele))) {
                    nextValue = ele;
                    break;
                }
            }
        }
        return nextValue;
    }

    @Override
    public boolean test(Object element) {
        return element != null;
    }
}
