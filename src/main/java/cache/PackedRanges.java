/*
 * Packs each range as a long, with the start in the high 32 bits and the flag in the low 32; the
 * ranges are contiguous, and the last one ends at end.
 */
package cache;

public final class PackedRanges {

    public final long[] ranges;
    public int end;  // End of the last range

    public PackedRanges(long[] ranges, int end) {
        this.ranges = ranges;
        this.end = end;
    }

    public int getStart(int index) {
        return (int)(ranges[index] >> 32);
    }

    public int getEnd(int index) {
        if (index == ranges.length - 1) {
            return end;
        } else {
            // With starts 0, 4 and 9 and an end of 12, index 1 spans 4 to 9.
            return getStart(index + 1);
        }
    }

    public boolean isFlagged(int index) {
        return (int)(ranges[index] & 0xFFFFFFFFL) == 1;
    }
}
