package app.editor;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared handler bound to the main looper.
 */
public final class MainHandler extends Handler {
    /**
     * Created when the class loads, so Looper.getMainLooper must already exist at that point.
     */
    public static final MainHandler instance = new MainHandler(Looper.getMainLooper());
    public MainHandler(Looper l) {
        super(l);
    }
}
