/*
 * Resets process-wide singletons in onSetupApplicationState, which runs before each test's
 * Application is set up. Each reset closes what was open and sets the static field back to null,
 * so the next getInstance or first use builds a fresh object.
 */
package me.galriZo;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.pkg.Toaster;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.data.local.db.RecordDatabase;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this before every test (it is listed in META-INF/services), so each test starts
 * as a fresh install, whatever ran before it in this process: the databases that the app keeps
 * open are closed and built anew for this test's Application, androidx's AndroidViewModelFactory
 * forgets the Application of the test that first asked for it, an earlier test's WorkManager is
 * closed and dropped (a test that uses one starts its own), and no toast window or snackbar is left
 * over (material's SnackbarManager would otherwise keep an earlier test's snackbar as current and
 * hold the next one back).
 */
public final class FreshInstall implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Closed before the reference is dropped, so an earlier test's open database does not
        // outlive it.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        if (RecordDatabase.recordDatabase != null) {
            RecordDatabase.recordDatabase.close();
            RecordDatabase.recordDatabase = null;
        }
        // _instance is private, so it is cleared by reflection; the next factory lookup builds one
        // for the current Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // The test work database is closed first, then the delegate is nulled so no earlier
        // manager is returned.
        WorkManagerTestInitHelper.closeWorkDatabase();
        WorkManagerImpl.setDelegate(null);
        // The class is loaded by name through this class's loader, and its singleton field is
        // nulled so a new SnackbarManager is made on next use.
        ReflectionHelpers.setStaticField(
                ReflectionHelpers.loadClass(FreshInstall.class.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"),
                "snackbarManager", null);
        // Toaster's class needs the main looper, which the first test has not made yet here; before
        // that no toast can have been shown.
        if (Looper.getMainLooper() != null) {
            Toaster.currentWindow = null;
        }
    }
}
