/*
 * Exposes an observable, lifecycle-aware permission status that starts out as GRANT.
 */
package app.permission;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config.PermissionStatus;

//noinspection all
public final class GrantViewModel extends ViewModel {
    public final MutableLiveData grant = new MutableLiveData(PermissionStatus.GRANT);
}
