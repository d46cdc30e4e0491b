package app.savedstate;

import android.os.Bundle;

/**
 * A component that supplies a bundle of state to be saved under a registry key.
 */
public interface SavedStateProvider {
    /**
     * Called when it is time to save the state.
     *
     * @return the Bundle containing the state to save.
     */
    Bundle saveState();
}
