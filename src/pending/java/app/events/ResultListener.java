/*
 * Single-method callback that hands its implementer a HookHandle.
 */
package app.events;

import hook.HookHandle;

public interface ResultListener {
    void onResult(HookHandle hookHandle);
}
