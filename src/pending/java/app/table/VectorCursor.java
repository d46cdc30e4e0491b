/*
 * Cursor over a length-prefixed vector in a ProtoBuffer. The constructor reads the element count
 * at offset; advance then skips rows and nextRow decodes them through AppUtils, sharing one reader
 * and index until count is reached.
 */
package app.table;

import app.model.Row;
import app.editor.ByteReader;
import app.util.AppUtils;
import app.proto.ProtoBuffer;

public final class VectorCursor extends Cursor2 {
    public final ProtoBuffer buffer;
    public final int count;

    public final ByteReader reader;
    public int index;

    public VectorCursor(final ProtoBuffer buffer, final int offset) {
        this.index = 0;
        this.buffer = buffer;

        reader = new ByteReader(offset, 9, buffer.reader);
        count = reader.readLength(false);
    }

    @Override
    public final void advance() {
        if (index < count) {
            ++index;
            AppUtils.advance(reader);
        }
    }

    @Override
    public final Row nextRow() {
        if (index < count) {
            ++index;
            return AppUtils.readRow(buffer, reader);
        }
        // Past the end, null is returned and the reader stays where it is.
        return null;
    }

    @Override
    public final int count() {
        return count;
    }

    @Override
    public final int size() {
        // size is the reader's current byte position, not an element count, so it grows as rows
        // are consumed.
        return reader.position;
    }
}
