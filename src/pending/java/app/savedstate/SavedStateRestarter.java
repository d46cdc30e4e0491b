package app.savedstate;

import android.os.Bundle;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;

import appcompat.AppCompatHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import lang.IndexMatch;
import collections.ListConverter;

/**
 * A {@link SavedStateProvider} that works in one of two modes: it either saves a set of
 * class names to restore, or saves the state of an {@link AppCompatHost}.
 */
public final class SavedStateRestarter implements SavedStateProvider {

    /**
     * Key under which the class names are stored in the saved bundle, as a string array list.
     */
    private static final String CLASSES_KEY = "classes_to_restore";

    /** 0 when collecting class names, 1 when saving state for an {@link AppCompatHost}. */
    public final int kind;
    /** The set of class names in mode 0, the host in mode 1. */
    public final Object target;

    /**
     * Creates a new instance and registers it with the given registry.
     *
     * @param registry The registry to which this provider is registered.
     */
    public SavedStateRestarter(SavedStateRegistry registry) {
        // Mode 0: starts with an empty set whose insertion order is kept when the names are saved.
        kind = 0;
        target = new LinkedHashSet<String>();
        // Registers this instance right away, so the registry can call saveState as soon as it
        // saves.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        switch (kind) {
            case 0:
                {
                    Bundle state = u6e5u6e1u6ecu6e5.ۦۖ۫(Arrays.copyOf(new IndexMatch[0], 0));
                    // The list holds the set's current names in insertion order; an empty set
                    // saves an empty list.
                    List<String> classes = ListConverter.toList((LinkedHashSet<String>) target);
                    // putStringArrayList needs an ArrayList, so any other List is copied into one.
                    state.putStringArrayList(CLASSES_KEY,
                            classes instanceof ArrayList ? (ArrayList<String>) classes
                                    : new ArrayList<>(classes));
                    return state;
                }
            default:
                {
                    // Mode 1 always returns an empty bundle; the delegate lookup stores nothing in
                    // it.
                    Bundle state = new Bundle();
                    ((AppCompatHost) target).getDelegate();
                    return state;
                }
        }
    }

    /**
     * This mode does not register with any registry; the caller must do that.
     */
    public SavedStateRestarter(AppCompatHost host) {
        kind = 1;
        target = host;
    }
}
