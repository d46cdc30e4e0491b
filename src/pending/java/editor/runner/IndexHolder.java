/*
 * An immutable Marker holding a single int index fixed at construction.
 */
package editor.runner;

import model.Marker;

public final class IndexHolder implements Marker {

    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
