/*
 * Holds a mutable x, y position tied to a TextLine, index and Easing fixed at construction;
 * DEFAULT_EASING is one shared Easing instance.
 */
package editor.runner;

import motion.Easing;

public final class TextPoint {

    public static final Easing DEFAULT_EASING = new Easing();

    public final TextLine line;
    public float x, y;
    public final int index;
    public final Easing easing;

    public TextPoint(TextLine line, float x, float y, int index, Easing easing) {
        this.line = line; this.x = x; this.y = y; this.index = index; this.easing = easing;
    }
}
