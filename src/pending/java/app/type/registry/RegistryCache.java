/*
 * Holds a per-instance map cache and an atomic reference slot, which starts null, plus one static
 * converter set shared across instances and built entirely from Object.class.
 */
package app.type.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.ui4.ConverterEntry;
import app.ui4.ConverterSet;

import holders.ValueHolder;

import maps.CompactMap;

/**
 * Public final fields mean callers can't replace them but can still change their contents.
 */
public final class RegistryCache {
    /** Map-backed cache. */
    public final CompactMap cache = new CompactMap(0);

    /**
     * Shared reference slot.
     */
    public final AtomicReference ref = new AtomicReference();

    /**
     * Placeholder converter set built from {@code Object.class} types.
     */
    public static final ConverterSet EMPTY = new
            ConverterSet(Object.class,Object.class,Object.class,
            Collections.singletonList(
                    new ConverterEntry(Object.class,Object.class,Object.class, Collections.EMPTY_LIST,new ValueHolder(0),
                            null)
            ),null);
}
