package app.editor;

/**
 * Mutable holder of a chunk and the list position where it starts; chunk is null until assigned.
 */
public final class ChunkRef {
    public Chunk chunk;
    public int start;
}
