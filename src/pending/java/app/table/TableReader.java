/*
 * Accessor whose value is decoded by the subclass's read from its own reader, which starts at
 * address. get does not rewind the reader, so each call reads from wherever the previous one
 * stopped.
 */
package app.table;

import app.access.Accessor;
import app.editor.ByteReader;

//noinspection all
public abstract class TableReader extends Accessor {
    public final ByteReader reader;

    public TableReader(final ByteReader source, final int address) {
        reader = new ByteReader(address, 9, source);
    }

    @Override
    public final Object get() {
        return read(reader);
    }

    public abstract Object read(final ByteReader buffer);
}
