/*
 * Lazily yields non-null elements, either from up to three iterators drained one after another or
 * from one source iterator limited to instances of a class that also pass an optional predicate.
 * Both modes share a one-element look-ahead in nextValue. hasNext fills it through
 * nextFromIterators or nextInstance, and next reads the same slot and then clears it, so calling
 * hasNext any number of times before next never skips an element. Because null marks an empty
 * slot, null elements are skipped and never returned.
 */
package util.iter;

import java.util.Iterator;
import java.util.function.Predicate;

// Mode 0 chains the iterators in first, second and third;
// mode 1 filters first by the type in second and the predicate in third.
public final class ChainedIterator implements Iterator {
    /**
     * Set by the constructor and never changed afterwards; 0 selects nextFromIterators and any
     * other value selects nextInstance.
     */
    public final int mode;
    public Object nextValue;
    public Iterator first;
    public Object second;
    public Object third;

    /**
     * Mode 1: type must be non-null because nextInstance calls isInstance on it, while a null
     * predicate accepts every instance.
     */
    public ChainedIterator(Iterator source, Class type, Predicate predicate) {
        this.mode = 1;
        this.first = source;
        this.second = type;
        this.third = predicate;
    }

    public ChainedIterator(Iterator first, Iterator second) {
        this.mode = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return nextFromIterators() != null;
            default:
                return nextInstance() != null;
        }
    }

    @Override
    public final Object next() {
        Object r;
        switch (mode) {
            case 0:
                r = nextFromIterators();
                if (r != null) {
                    nextValue = null;
                } else {
                    throw new java.util.NoSuchElementException();
                }
                break;
            default:
                r = nextInstance();
                if (r != null) {
                    nextValue = null;
                } else {
                    throw new java.util.NoSuchElementException();
                }
                break;
        }
        return r;
    }

    /**
     * Returns the cached element if there is one; otherwise drains first, then second, then third,
     * stopping at the first non-null element. A source that runs out is set to null, so later
     * calls skip past it; once first is exhausted, every later call starts at second.
     */
    public Object nextFromIterators() {
        Object r = nextValue;
        if (r == null) {
            Object next = first;
            if (next != null) {
                Iterator source = (Iterator) next;
                while (source.hasNext()) {
                    next = source.next();
                    if (next != null) {
                        nextValue = r = next;
                        break;
                    }
                }
                if (r == null) first = null;
            }
            if (r == null) {
                next = second;
                if (next != null) {
                    Iterator source = (Iterator) next;
                    while (source.hasNext()) {
                        next = source.next();
                        if (next != null) {
                            nextValue = r = next;
                            break;
                        }
                    }
                    if (r == null) second = null;
                }
                // third is optional and is only read when non-null.
                if (r == null && third != null) {
                    Iterator source = (Iterator) third;
                    while (source.hasNext()) {
                        next = source.next();
                        if (next != null) {
                            nextValue = r = next;
                            break;
                        }
                    }
                    if (r == null) third = null;
                }
            }
        }
        return r;
    }

    /**
     * Returns the cached element, or keeps pulling from the source until it finds an element that
     * is non-null, an instance of type and accepted by the predicate; rejected elements are
     * consumed and cannot be seen again.
     */
    public Object nextInstance() {
        Object r = nextValue;
        if (r == null) {
            Iterator source = (Iterator) first;
            Class type = (Class) second;
            Predicate predicate = (Predicate) third;
            while (source.hasNext()) {
                Object ele = source.next();
                if (ele != null && type.isInstance(ele) && (predicate == null || predicate.test(ele))) {
                    nextValue = r = ele;
                    break;
                }
            }
        }
        return r;
    }
}
