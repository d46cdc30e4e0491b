/*
 * Abstract forward-only cursor over rows; EMPTY is a shared instance that yields no rows and
 * reports zero for both counts.
 */
package app.table;

import app.model.Row;

//noinspection all
public abstract class Cursor2 {
    public static final EmptyCursor EMPTY = new EmptyCursor();

    public abstract void advance();

    public abstract Row nextRow();

    public abstract int count();

    public abstract int size();
}
