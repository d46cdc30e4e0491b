/*
 * Walks a fixed number of entries in a byte buffer, building one Item from the table's reader and
 * this iterator's own reader for each. The reader starts at startAddress and is shared by every
 * Item, so items are produced strictly in call order. Only forward iteration is supported; remove
 * throws.
 */
package app.table;

import java.util.Iterator;

import app.editor.ByteReader;
import app.proto.Item;
import app.schema.Table;

public final class EntryIterator implements Iterator {
    public final Table table;
    public final ByteReader reader;
    public final int count;

    public int index;

    public EntryIterator(final Table table, final ByteReader data, final int startAddress, final int entryCount) {
        this.table = table;
        reader = new ByteReader(startAddress, 9, data);
        count = entryCount;
    }

    @Override
    public final boolean hasNext() {
        return index < count;
    }

    @Override
    public final Object next() {
        // index counts the Items produced so far; once it reaches entryCount, no more Items are
        // built and the method ends with null after the external call.
        if (index < count) {
            ++index;
            return new Item(table.data.reader, reader);
        }

        com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
