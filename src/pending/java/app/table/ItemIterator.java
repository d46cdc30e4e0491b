/*
 * Iterates the entries of the ProtoBuffer held in a Holder. The holder's value is read afresh on
 * every call, so if it is replaced midway, iteration continues in the new buffer at the same
 * index.
 */
package app.table;

import java.util.Iterator;

import app.state.Holder;
import app.proto.Entry;
import app.proto.ProtoBuffer;

//noinspection all
public final class ItemIterator implements Iterator {
    public final Holder table;
    public int index = 0;

    public ItemIterator(final Holder table) {
        this.table = table;
    }

    @Override
    public final boolean hasNext() {
        return index < ((ProtoBuffer) table.value).count;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Post-increment reads the current slot and then moves on, so the first call returns
            // entry 0.
            int pos = index++;
            return (Entry) ((ProtoBuffer) table.value).entries.get(pos);
        }

        com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
