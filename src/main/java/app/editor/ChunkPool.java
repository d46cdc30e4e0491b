/*
 * An ArrayList subclass whose only change is making the otherwise protected removeRange public and
 * final for callers.
 */
package app.editor;

import java.util.ArrayList;

public final class ChunkPool extends ArrayList {
    public ChunkPool() {
        super();
    }

    public ChunkPool(int capacity) {
        super(capacity);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }
}
