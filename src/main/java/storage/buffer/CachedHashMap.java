package storage.buffer;

import androidx.collection.SimpleArrayMap;

/**
 * Just a {@link IndexedMap} that caches its hashcode locally and invalidates it whenever its table is
 * modified.
 */
public final class CachedHashMap extends SimpleArrayMap {
	public CachedHashMap(int capacity) {
		super(capacity);
	}

	@Override
	public void clear() {
		// Zero marks the cache as stale, so every mutator clears it before delegating.
		this.cachedHash = 0;
		super.clear();
	}

	@Override
	public int hashCode() {
		// A real hash of zero is never cached and is recomputed on every call.
		if (cachedHash == 0) {
			this.cachedHash = super.hashCode();
		}
		return cachedHash;
	}

	@Override
	public Object put(Object key, Object value) {
		this.cachedHash = 0;
		return super.put(key, value);
	}

	@Override
	public void putAll(SimpleArrayMap m) {
		this.cachedHash = 0;
		super.putAll(m);
	}

	@Override
	public Object removeAt(int index) {
		this.cachedHash = 0;
		return super.removeAt(index);
	}

	@Override
	public Object setValueAt(int index, Object value) {
		this.cachedHash = 0;
		return super.setValueAt(index, value);
	}

	/** The cached hash code, or 0 when it has to be computed again. */
	public int cachedHash = 0;
}
