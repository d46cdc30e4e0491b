/*
 * Blinks a code editor's cursor on a fixed period and requests a redraw only when the cursor lies
 * in view. Subscribing to SelectionChangeEvent in the constructor makes each selection change
 * stamp lastChangeTime and force the cursor visible, which run then holds for two periods.
 */
package editor.runner;

import io.github.rosemoe.sora.widget.CodeEditor;

import app.pkg.ProgressFlag;
import eventbus.Event;
import events.EventReceiver;
import events.SelectionChangeEvent;

public final class CursorBlinker implements Runnable, EventReceiver  {

    public final CodeEditor editor;

    public CursorBlinker(CodeEditor editor, int blinkPeriod) {
        this.editor = editor;
        interval = blinkPeriod;
        editor.ۦۖۗ.subscribeEvent(SelectionChangeEvent.class, this);
    }

    public boolean visible = true;
    public boolean enabled;
    public long lastChangeTime = 0;
    public int interval;
    /**
     * Reused buffer passed into getCharOffset and replaced by its result; index 0 is compared with
     * vertical offsets and index 1 with horizontal ones.
     */
    public float[] positions;

    @Override public void run() {

        if (enabled && interval > 0) {
            // With interval 500, the cursor stays solid for 1000 ms after the last selection
            // change before blinking resumes.
            if ((System.currentTimeMillis() - lastChangeTime) < 2L * interval) {
                visible = true;
            } else {
                visible = !visible;
                final var pos = editor.getCursor().left.position();
                positions = editor.getLayout().getCharOffset(pos.line , pos.column, positions);
                // Redraws only with no selection and the caret inside the viewport, allowing up to
                // one row height past the bottom edge and 100 px past the right edge.
                if (!editor.getCursor().isSelected()
                && (positions[0] >= editor.getOffsetY()&& positions[0] - editor.getRowHeight() <= editor.getOffsetY() + editor.getHeight()
                && positions[1] >= editor.getOffsetX() && positions[1] - 100 <= editor.getOffsetX() + editor.getWidth())) editor.postInvalidate();
            }
            // Hands itself and interval back to the editor; when disabled or interval is not
            // positive this is skipped and the cursor left visible.
            editor.ۦۘۡ(this, interval);
        } else {
            visible = true;
        }
    }

    @Override
    public void onReceive(Event event, ProgressFlag flag) {
        lastChangeTime = System.currentTimeMillis();
        visible = true;
    }
}
