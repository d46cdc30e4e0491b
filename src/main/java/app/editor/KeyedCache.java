package app.editor;

import java.util.WeakHashMap;

/**
 * Thread-safe cache indexed by String keys.
 *
 * <p>This cache uses a WeakHashMap, so an entry can be collected
 * once its key is no longer strongly referenced elsewhere.
 */
public final class KeyedCache {
    /**
     * Keys are held weakly, so an entry can disappear once nothing else refers to its key string,
     * and a later forKey call then returns a new instance.
     */
    public static final WeakHashMap cache = new WeakHashMap();

    /**
     * Synchronized because WeakHashMap itself is not thread-safe.
     */
    public static synchronized KeyedCache forKey(String key) {
        KeyedCache instance = (KeyedCache)cache.get(key);
        if(instance==null) {
            instance = new KeyedCache();
            cache.put(key,instance);
        }

        return instance;
    }
}
