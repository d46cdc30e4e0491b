package editor.ui;

import callbacks.WindowInsetsListener;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.google.gson.internal.u6e6u6d6u6e8;

import io.github.rosemoe.sora.widget.CodeEditor;

import events.EditorEvent;

/**
 * Popup window that is displayed for editor features
 *
 */
public abstract class EditorPopup {
    public final CodeEditor editor;
    public final PopupWindow window;
    public final CodeEditor parent;
    public final int features;
    public final boolean enabled;
    public int contentX;
    public int contentY;
    public int width;
    public int height;
    public int anchorX;
    public int anchorY;
    public final int[] location = new int[2];

    /**
     * Create a EditorPopup for the given editor
     */
    public EditorPopup(CodeEditor editor,
                       int features) {
        this.editor = editor;
        this.features = features;
        this.parent = editor;
        this.window = new PopupWindow();
        float dp = editor.getDpUnit();
        // The elevation is 8 dp, scaled by the editor's density unit.
        window.setElevation(8f * dp);
        editor.getEventManager().subscribeEvent(EditorEvent.class, new WindowInsetsListener(5, this));
        enabled = true;
    }

    /**
     * Hide the popup
     */
    public void hide() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Refresh popup position. If create is false, the popup is only moved when it is already showing.
     * Unless feature 2 is set, the area is clipped to the editor and the popup is hidden when nothing is left.
     */
    public final void refresh(boolean create) {
        if (!create && !window.isShowing())
            return;
        boolean scrollingFeature = hasFeature(1);
        // With feature 1, the anchor is measured against the editor's scroll offsets. Otherwise it
        // is measured against contentX and contentY.
        int x1 = anchorX - (scrollingFeature ? editor.getOffsetX() : contentX);
        int y1 = anchorY - (scrollingFeature ? editor.getOffsetY() : contentY);
        int x2 = x1 + width;
        int y2 = y1 + height;
        if (!hasFeature(2)) {
            // Clips the area to the editor bounds. With an editor width of 500, x1 of 450 and a
            // width of 100, x2 becomes 500, so the popup is 50 wide.
            x1 = Math.max(0, Math.min(x1, editor.getWidth()));
            x2 = Math.max(0, Math.min(x2, editor.getWidth()));
            y1 = Math.max(0, Math.min(y1, editor.getHeight()));
            y2 = Math.max(0, Math.min(y2, editor.getHeight()));
            if (y1 >= y2 || x1 >= x2) {
                hide();
                return;
            }
        }
        int[] loc = location;
        // Converts editor-local coordinates to window coordinates.
        editor.getLocationInWindow(loc);
        int dx = loc[0];
        int dy = loc[1];
        if (window.isShowing()) {
            window.update(dx + x1, dy + y1, x2 - x1, y2 - y1);
        } else if (create) {
            window.setHeight(y2 - y1);
            window.setWidth(x2 - x1);
            window.showAtLocation(parent, Gravity.TOP | Gravity.START, x1 + dx, y1 + dy);
        }
    }

    /**
     * Whether the feature is enabled
     */
    public final boolean hasFeature(int feature) {
        // A feature must be a single bit. A value such as 3 is rejected and gives false.
        if (Integer.bitCount(feature) == 1) {
            return (feature & features) != 0;
        } else {
            u6e6u6d6u6e8.ۦۖۡ("Not a valid feature integer");
            return false;
        }
    }
}
