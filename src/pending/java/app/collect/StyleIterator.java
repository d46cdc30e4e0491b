package app.collect;

import android.content.res.TypedArray;
import android.util.SparseArray;

import androidx.lifecycle.u6e6u6d8u6d8;

import app.bottombar.ResettableIterator;
import app.bottombar.StyleEntry;
import app.bottombar.StyleRun;
import app.bottombar.StyleTable;

import style.StyleRunArray;

import text.CharSource;

import store.ArrayStore;

/**
 * The holder and source fields hold different types depending on the constructor, so hasNext, next
 * and reset only work on instances built with a StyleTable.
 */
public final class StyleIterator implements ResettableIterator {

    public final Object holder;
    public final Object source;
    public final int resetIndex;
    public int index;

    public StyleIterator(ArrayStore arrayStore, u6e6u6d8u6d8 wrapper) {
        this.holder = new SparseArray();
        this.source = arrayStore;
        // The casts assume the wrapper field holds a TypedArray; a missing resource id reads as 0.
        TypedArray typedArray = (TypedArray)wrapper.ۦۖۚ;
        resetIndex = typedArray.getResourceId(28,0);
        index = typedArray.getResourceId(53,0);
    }

    public StyleIterator(int i,int i2, StyleRunArray styleRunArray, CharSource styleArray) {
        holder = styleRunArray;
        resetIndex = i;
        index = i2;
        source = styleArray;
    }

    /**
     * Starts and resets at the same index, and reuses one StyleRun for every entry returned.
     */
    public StyleIterator(StyleTable styleTable,int index) {
        source = styleTable;
        this.index = index;
        resetIndex = index;
        holder = new StyleRun();
    }
    /**
     * Here the source argument becomes resetIndex and resetIndex becomes index; the parameter
     * names do not match the fields they set.
     */
    public StyleIterator(StyleIterator iterator,char[] chars,int source, int resetIndex) {
        this.holder = iterator;
        this.source = chars;
        this.resetIndex = source;
        this.index = resetIndex;
    }

    @Override
    public boolean hasNext() {
        // A negative index counts as exhausted, just like one past the end.
        return index >= 0 && index < ((StyleTable) source).entries.size();
    }

    @Override
    public StyleRun next() {
        StyleRun holder = (StyleRun)this.holder;
        StyleTable source = (StyleTable) this.source;

        // On an exhausted iterator the helper is called first; null is returned only if that call
        // returns normally.
        if (!hasNext()) {
            com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫();

            return null;
        }

        StyleEntry entry = (StyleEntry) source.entries.get(index);
        holder.length = entry.length;
        holder.offset = entry.offset;
        holder.flags = entry.flags;

        // Boundary is true for the first entry and whenever the length differs from the previous
        // entry, e.g. lengths 4,4,7 give true,false,true.
        holder.boundary = index <= 0 || ((StyleEntry) source.entries.get(index - 1)).length != entry.length;
        ++index;

        // The same holder object is returned on each call, so callers must copy the fields before
        // the next call.
        return holder;
    }

    @Override
    public void reset() {
        index = resetIndex;
    }
}
