/*
 * Maps each source element through transformer and yields only the non-null results. findNext
 * caches the next result in nextValue, and next returns that result and clears the cache.
 */
package util.iter;

import java.util.Iterator;
import java.util.function.Function;

public final class TransformIterator implements Iterator {
    public final Iterator source;
    public final Function transformer;
    public Object nextValue;

    public TransformIterator(Iterator source, Function transformer) {
        this.source = source;
        this.transformer = transformer;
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

    public final Object findNext() {
        if (nextValue == null) {
            while (source.hasNext()) {
                // The transformer sees every source element, including null ones; a null result
                // drops the element, so yielded results can be fewer than source elements.
                Object o = transformer.apply(source.next());
                if (o != null) {
                    nextValue = o;
                    break;
                }
            }
        }
        return nextValue;
    }
}
