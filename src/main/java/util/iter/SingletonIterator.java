/*
 * Yields one non-null value once. of hands back the empty iterator for null, and next clears value
 * so that hasNext turns false afterwards.
 */
package util.iter;

import kotlin.collections.EmptyIterator;
import java.util.Iterator;

public final class SingletonIterator implements Iterator {
    public Object value;

    /**
     * A null item is given no wrapper because null is the "used up" marker in value.
     */
    public static Iterator of(Object item) {
        if (item == null) return EmptyIterator.INSTANCE;
        SingletonIterator it = new SingletonIterator();
        it.value = item;
        return it;
    }

    @Override
    public final boolean hasNext() {
        return value != null;
    }

    @Override
    public final Object next() {
        Object v = this.value;
        value = null;
        return v;
    }
}
