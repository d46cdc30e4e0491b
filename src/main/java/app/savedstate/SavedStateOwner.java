package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * A component that owns a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * @return The owned {@link SavedStateRegistry} for this component
     */
    SavedStateRegistry getSavedStateRegistry();
}
