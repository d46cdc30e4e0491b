package app.editor;

import app.async.CommandBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Segmented list of integers, memoize for random access
 */
public final class IntSegmentList {

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * A chunk holding more than this many values is split so that it keeps three quarters, 750
     * values.
     */
    public final int maxSegmentSize = 1000;
    public int size = 0;
    public int modCount = 0;
    public Chunk head;
    // recycled chunks, reused when a full chunk is split
    public final ArrayList segmentCache = new ArrayList();
    // remembered chunk start positions used by seek
    public final ChunkPool pool = new ChunkPool(10);

    public Chunk cacheSegment;
    public int cacheOffset;
    public int cacheBase;
    public int cacheIndex;

    public IntSegmentList() {
        this.head = new Chunk(this);
    }

    /**
     * Replaces one value while keeping the chunk's maxValue equal to its largest value.
     */
    public final void set(int index, int value) {
        if (index < 0 || index >= this.size) {
            throw new ArrayIndexOutOfBoundsException(CommandBuilder.startMessage(index,"index = ",", length = ").append(this.size).toString());
        } else {
            this.seek(index);
            Chunk chunk = this.cacheSegment;
            int offset = this.cacheOffset;
            int old = chunk.data[offset];
            chunk.data[offset] = value;
            // When the old value was the maximum and the new one is smaller, the whole chunk is
            // rescanned, since another value may now be the maximum.
            if (old == chunk.maxValue) {
                if (value >= old) {
                    chunk.maxValue = value;
                    this.modCount = this.modCount + 1;
                    return;
                }

                // Starting the rescan at 0 assumes all values are non-negative; otherwise an
                // all-negative chunk would report 0.
                chunk.maxValue = 0;
                int i = 0;

                while (i < chunk.size) {
                    chunk.maxValue = Math.max(chunk.maxValue, chunk.data[i]);
                    i = i + 1;
                }
            } else if (value > chunk.maxValue) {
                chunk.maxValue = value;
            }

            this.modCount = this.modCount + 1;
        }
    }

    /**
     * Places cacheSegment and cacheOffset on index, starting from the remembered chunk that lies
     * closest before it.
     */
    public final void seek(int index) {
        Chunk found;
        int remaining = index;
        Chunk newChunk = this.head;
        int hops = 0;
        int cachedAt = -1;
        int i = 0;
        while (i < this.pool.size()) {
            ChunkRef ref = (ChunkRef)this.pool.get(i);
            // Only refs that start strictly before index are used; a ref starting exactly at index
            // is skipped.
            if(ref.start<index&&index-ref.start<remaining){
                newChunk = ref.chunk;
                remaining = index - ref.start;
                cachedAt = i;
            }
            ++i;
        }

        // The ref that was used moves to the front, so the trim below drops refs that have not
        // been used recently.
        if(cachedAt!=-1)Collections.swap(this.pool,0,cachedAt);
        while(true) {
            found = newChunk;
            if (remaining < newChunk.size) {
                break;
            }

            Chunk next = newChunk.next;
            if (next == null) {
                // At the last chunk the walk stops even when remaining equals its size, which lets
                // insert append at position size.
                break;
            }

            newChunk = next;
            remaining -= found.size;
            ++hops;
        }

        // A ref is only remembered after a walk of 30 or more hops, so short seeks add nothing to
        // the pool.
        if (hops >= 30) {
            ChunkRef ref = new ChunkRef();
            ref.start = index - remaining;
            ref.chunk = found;
            this.pool.add(ref);
        }

        // Only one entry is dropped, which works because at most one ref is added per call,
        // keeping the pool at 8 or fewer.
        if (this.pool.size() > 8) {
            this.pool.remove(this.pool.size() - 1);
        }

        this.cacheOffset = remaining;
        this.cacheSegment = found;
    }

    public final void insert(int index, int value) {
        if (index < 0 || index > this.size) {
            throw new ArrayIndexOutOfBoundsException(CommandBuilder.startMessage(index,"index = ",", length = ").append(this.size).toString());
        } else {
            this.seek(index);
            // Refs that start at or after the insert point would be off by one after the shift, so
            // they are dropped.
            for(int i = 0;i<this.pool.size();++i) {
                ChunkRef ref = (ChunkRef)this.pool.get(i);
                if(ref.start>=index) {
                    this.pool.remove(i--);
                }
            }

            Chunk chunk = this.cacheSegment;
            int offset = this.cacheOffset;
            int chunkSize;
            int[] values;
            while(true) {
                chunkSize = chunk.size;
                values = chunk.data;
                if(offset<=chunkSize)break;
                Chunk next = chunk.next;
                if(next == null)break;
                offset -= chunkSize;
                chunk = next;
            }

            System.arraycopy(values,offset,values,offset+1,chunkSize-offset);
            values[offset] = value;
            int newSize = chunk.size+1;
            chunk.size=newSize;
            if(value>chunk.maxValue)chunk.maxValue=value;
            this.size=this.size+1;
            // Splitting at 750 means the new chunk gets the rest, e.g. 1001 values split into 750
            // and 251.
            if(newSize>this.maxSegmentSize) {
                Chunk next=chunk.next;
                Chunk split;
                IntSegmentList owner=chunk.owner;
                ArrayList recycled=owner.segmentCache;
                // Chunks from segmentCache are reused before new ones are allocated.
                if(recycled.isEmpty()){split=new Chunk(owner);}else{split=(Chunk)recycled.remove(recycled.size()-1);}
                int keep=owner.maxSegmentSize*3/4;
                System.arraycopy(values,keep,split.data,0,chunk.size-keep);
                split.size=chunk.size-keep;
                chunk.size=keep;
                chunk.next=split;
                split.next=next;
            }

            this.modCount = this.modCount + 1;
        }
    }

    /**
     * Checks bounds against size and then reads the value through seek.
     */
    public final int get(int index) {
        if (index < 0 || index >= this.size) {
            throw new ArrayIndexOutOfBoundsException(CommandBuilder.startMessage(index,"index = ",", length = ").append(this.size).toString());
        }

        this.seek(index);
        Chunk chunk = this.cacheSegment;
        return chunk.data[this.cacheOffset];
    }
}
