package app.savedstate;

import androidx.lifecycle.u6e6u6d7u6ec;

/**
 * A component that owns a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends u6e6u6d7u6ec {

    /**
     * @return The owned {@link SavedStateRegistry} for this component
     */
    SavedStateRegistry getSavedStateRegistry();
}
