package app.pkg;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

import db.TextDrawable;

/**
 * Drawables are cached by text alone and never evicted, so every entry stays in memory for the
 * life of the process.
 */
public abstract class TextDrawableCache {
    public static final HashMap CACHE = new HashMap();

    // Returns the cached drawable for the text, creating and caching it on first use.
    public static Drawable get(String str, float f) {
        Drawable drawable = (Drawable) CACHE.get(str);
        if (drawable == null) {
            TextDrawable textDrawable = new TextDrawable(f, str);
            CACHE.put(str, textDrawable);
            return textDrawable;
        }
        return drawable;
    }
}
