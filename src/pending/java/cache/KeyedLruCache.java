package cache;

import app.editor.IntPairs;
import app.editor.KeyValueHolder;

import com.bumptech.glide.u6e6u6d6u6ec;

import text.ContentListener;
import text.TextContent;

public final class KeyedLruCache implements ContentListener {

    public final TextContent source;
    public final KeyValueHolder[] entries;
    public boolean enabled;

    public KeyedLruCache(TextContent source) {
        this.entries = new KeyValueHolder[64];
        this.source = source;
        source.addContentListener(this);
    }

    public PackedRanges getRanges(int key) {
        if (!enabled) {
            long[] ranges = { IntPairs.pack(0, 0) };
            int length = source.getLine(key).length;
            return new PackedRanges(ranges, length);
        }

        // Search for existing entry in cache
        synchronized (this) {
            int slot = 0;
            while (slot < entries.length) {
                KeyValueHolder entry = entries[slot];
                if (entry != null && entry.key == key) {
                    return (PackedRanges) entry.value;
                }
                slot++;
            }
        }

        PackedRanges computed = u6e6u6d6u6ec.ۦۖۙ(source.getLine(key));

        synchronized (this) {
            // Shift entries down (LRU eviction)
            System.arraycopy(entries, 0, entries, 1, entries.length - 1);

            // Add new entry at front
            KeyValueHolder entry = new KeyValueHolder(13, '\u0000');
            entry.value = computed;
            entry.key = key;
            entries[0] = entry;
        }

        return computed;
    }

    @Override
    public synchronized void afterDelete(TextContent content, int startLine, int startColumn, int endLine, int endColumn, StringBuilder deletedText) {
        int removedLines = endLine - startLine;
        for (int i = 0; i < entries.length; ++i) {
            KeyValueHolder entry = entries[i];
            if (entry == null) {
                continue;
            }
            int pos = entry.key;
            if (pos < startLine) {
                continue;
            }
            if (pos > endLine) {
                entry.key = pos - removedLines;
            } else {
                entries[i] = null;
            }
        }
    }

    @Override
    public synchronized void afterInsert(TextContent content, int startLine, int startColumn, int endLine, int endColumn, CharSequence insertedText) {
        int insertedLines = endLine - startLine;
        for (int i = 0; i < entries.length; ++i) {
            KeyValueHolder entry = entries[i];
            if (entry == null) {
                continue;
            }
            int pos = entry.key;
            if (pos > startLine) {
                entry.key = pos + insertedLines;
            } else if (pos == startLine) {
                entries[i] = null;
            }
        }
    }

    @Override
    public void beforeChange(TextContent content) {
    }
}
