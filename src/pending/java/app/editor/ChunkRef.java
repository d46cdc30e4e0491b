package app.editor;

/**
 * Mutable holder of a chunk and an int index; chunk is null until assigned.
 */
public final class ChunkRef {
    public Chunk chunk;
    public int index;
}
