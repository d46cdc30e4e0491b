/*
 * Keeps the app list screen's state: LiveData for user and system app items, the search query,
 * sort and filter settings, a pending item, and a label cache keyed by package name. toItem turns
 * a PackageInfo into an AppListItem. With mode 0 it fills the cache through resolveLabel, and with
 * any other mode it only reads the cache. Callers using a non-zero mode therefore need to call
 * resolveLabel first. loadApps starts the loading work in viewModelScope, so that work is
 * cancelled when the ViewModel is cleared.
 */
package app.list;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import app.config.AppListItem;
import app.pkg.PackageUtils;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ViewModel exposing installed package lists asynchronously.
 */
public final class AppListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<AppListItem>> userApps = new MutableLiveData<>();
    public final MutableLiveData<List<AppListItem>> systemApps = new MutableLiveData<>();
    /**
     * Maps package name to label, and only resolveLabel writes to it.
     */
    public final HashMap labelCache = new HashMap();

    /**
     * Both start as empty lists, so observers see a value before any selection is made.
     */
    public final MutableLiveData sortOrder = new MutableLiveData(CollectionsKt.emptyList());
    public final MutableLiveData filterOrder = new MutableLiveData(CollectionsKt.emptyList());

    public final MutableLiveData<String> searchQuery = new MutableLiveData<>("");
    public final MutableLiveData<AppListItem> pendingState = new MutableLiveData<>();

    public AppListViewModel(final Application application) {
        super(application);
    }

    public final AppListItem toItem(final PackageInfo pkg, final int mode) {
        final String label;
        if (mode == 0) {
            label = resolveLabel(pkg);
        } else {
            // Cache-only path, where a package whose label was never resolved gets an empty label.
            final String cached = (String) labelCache.get(pkg.packageName);
            label = cached == null ? "" : cached;
        }
        final String packageName = pkg.packageName;
        // A missing versionName becomes the four-letter text "null", not a null field.
        final String version = pkg.versionName == null ? "null" : pkg.versionName;
        final String versionCode = String.valueOf(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkg.getLongVersionCode() : pkg.versionCode
        );
        // The fixed-width 24-hour pattern makes these strings sort lexicographically in
        // chronological order, using the device's default time zone.
        final String installedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(pkg.lastUpdateTime);
        final ApplicationInfo app_info = pkg.applicationInfo;

        // A package without ApplicationInfo gets -1 as its target SDK.
        return new app.config.AppListItem(label, packageName, version, versionCode, installedAt, app_info != null ? app_info.targetSdkVersion : -1);
    }

    public final String resolveLabel(final PackageInfo pkg) {
        String fromCache = (String) labelCache.get(pkg.packageName);

        if (fromCache == null) {
            // If getAppLabel returns null, the stored entry still reads as a miss, so it is
            // fetched again on the next call.
            fromCache = PackageUtils.getAppLabel(pkg.packageName);
            labelCache.put(pkg.packageName, fromCache);
        }

        return fromCache;
    }

    public final void loadApps(int mode, boolean notify_ui) {
        // Returns at once; the work runs asynchronously in the ViewModel's coroutine scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PackageListCollector(this, mode, notify_ui, null));
    }

}
