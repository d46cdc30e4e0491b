/*
 * Read-only list iterator over itemCount records decoded one after another from a byte buffer by
 * the subclass's read method. Records can only be read forward, so stepping backward replays the
 * buffer from the start address. add, set and remove all throw UnsupportedOperationException.
 */
package app.table;

import java.util.ListIterator;

import app.editor.ByteReader;

public abstract class IndexedListIterator implements ListIterator<Object> {
    public final ByteReader reader;
    public final int start;
    public final int count;

    public int index;

    public IndexedListIterator(final ByteReader data, final int startAddress, final int itemCount) {
        reader = new ByteReader(startAddress, 9, data);
        start = startAddress;
        count = itemCount;
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return index < count;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object next() {
        if (index < count) {
            ++index;
            // read must consume exactly one record, so that index and reader position stay in
            // step; previous depends on that match.
            return read(reader);
        }

        com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();
        return null;
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    /**
     * Each call costs about 2*pos reads, so walking backward through the whole list takes
     * quadratic time.
     */
    @Override
    public final Object previous() {
        // Example: at index 3, pos is 2; the first loop re-reads items 0 and 1, item 2 is read and
        // kept, and the second loop leaves the reader just before item 2 with index 2.
        final int pos = index - 1;

        // rewind to the start and read forward up to the requested item
        reader.position = start;
        for (index = 0; index < pos;) {
            ++index;
            read(reader);
        }

        final Object item = read(reader);

        // rewind again so the cursor sits before the returned item
        reader.position = start;
        for (index = 0; index < pos;) {
            ++index;
            read(reader);
        }

        return item;
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }

    public abstract Object read(final ByteReader buffer);
}
