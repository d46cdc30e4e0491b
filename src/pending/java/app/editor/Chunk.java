package app.editor;

public final class Chunk {
    public final int[] data;
    public int size;
    public final IntSegmentList owner;
    public Chunk next;
    public int maxValue;

    public Chunk(IntSegmentList list) {
        owner = list;
        // Capacity is the owner's maxSegmentSize plus five slots; size starts at zero.
        data = new int[list.maxSegmentSize + 5];
        size = 0;
    }
}
