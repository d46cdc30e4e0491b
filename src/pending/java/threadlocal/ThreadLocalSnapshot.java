/*
 * Holds two arrays of the same size, one for ThreadLocalElements and one for values, together with
 * a context and a mutable index that starts at 0.
 */
package threadlocal;

import coroutines.Context;

public final class ThreadLocalSnapshot {
    public final Context context;
    public final ThreadLocalElement<?>[] elements;
    public final Object[] values;

    public int index;

    public ThreadLocalSnapshot(int size, Context context) {
        this.context = context;
        // Both arrays start out filled with nulls, and a negative size throws
        // NegativeArraySizeException.
        this.values = new Object[size];
        this.elements = new ThreadLocalElement<?>[size];
    }
}
