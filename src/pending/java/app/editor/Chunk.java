package app.editor;

public final class Chunk {
    public final int[] data;
    public int size;
    public final IntSegmentList owner;
    public Chunk next;
    public int start;

    public Chunk(IntSegmentList list) {
        owner = list;
        // Capacity is the owner's chunkSize plus five slots; size starts at zero.
        data = new int[list.chunkSize + 5];
        size = 0;
    }
}
