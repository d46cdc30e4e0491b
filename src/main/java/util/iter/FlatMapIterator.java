/*
 * Flattens a source iterator. Subclasses implement expand to turn each source element into an
 * iterator, and elements are then drawn from those iterators one after another. current holds the
 * expansion being drained, and findNext replaces it only once it has run out.
 */
package util.iter;

import java.util.Iterator;

public abstract class FlatMapIterator implements Iterator {
    public final Iterator source;
    public Iterator current;

    public FlatMapIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        Iterator r = findNext();
        return r != null && r.hasNext();
    }

    @Override
    public final Object next() {
        Iterator r = findNext();
        if (r != null) return r.next();
        throw new java.util.NoSuchElementException();
    }

    /**
     * Keeps current while it has elements; otherwise pulls source elements until expand returns a
     * non-null, non-empty iterator. Null and empty expansions are skipped, and when the source
     * runs out, current stays null.
     */
    public final Iterator findNext() {
        Iterator c = current;
        if (c == null || !c.hasNext()) {
            current = null;
            while (source.hasNext()) {
                Iterator ele = expand(source.next());
                if (ele != null && ele.hasNext()) {
                    current = ele;
                    break;
                }
            }
        }
        return current;
    }

    public abstract Iterator expand(Object ele);
}
