/*
 * Reads a table header at offset within a ProtoBuffer and exposes three back-to-back regions after
 * it as Slices. The header stores each region's count as an int at offset+4, +8 and +12, and the
 * data begins at offset+16. The regions are ordered second, first, third, and the earlier counts
 * are multiplied by 8 to find later starts.
 */
package app.table;

import app.proto.ProtoBuffer;
import app.proto.Slice;

public final class TableAccessors extends FieldAccessor {
    public final ProtoBuffer buffer;
    public final int offset;

    public TableAccessors(final ProtoBuffer buffer, final int tableOffset) {
        this.buffer = buffer;
        this.offset = tableOffset;
    }

    @Override
    public final IntMapper first() {
        final int length = buffer.reader.readInt(offset + 8);
        // A zero count returns the shared helper rather than an empty Slice.
        if (length == 0) return IntMapper.HELPER;

        // Example: if the int at offset+4 is 3, the second region takes 24 bytes, so this one
        // starts at offset+40.
        final int keyOffset = buffer.reader.readInt(offset + 4) * 8;
        return new Slice(this, keyOffset + offset + 16, length);
    }

    @Override
    public final IntMapper second() {
        final int length = buffer.reader.readInt(offset + 4);
        if (length == 0) return IntMapper.HELPER;
        return new Slice(this, offset + 16, length);
    }

    @Override
    public final IntMapper third() {
        final int length = buffer.reader.readInt(offset + 12);
        if (length == 0) return IntMapper.HELPER;

        final int keyOffset = buffer.reader.readInt(offset + 4) * 8;
        final int valueOffset = buffer.reader.readInt(offset + 8) * 8;

        return new Slice(this, valueOffset + keyOffset + offset + 16, length);
    }
}
