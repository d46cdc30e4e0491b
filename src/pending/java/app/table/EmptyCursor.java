/*
 * Cursor over no rows: advancing does nothing, nextRow always returns null, and both count and
 * size are zero.
 */
package app.table;

import app.model.Row;

public final class EmptyCursor extends Cursor2 {
    @Override
    public final void advance() {
    }

    @Override
    public final Row nextRow() {
        return null;
    }

    @Override
    public final int count() {
        return 0;
    }

    @Override
    public final int size() {
        return 0;
    }
}
