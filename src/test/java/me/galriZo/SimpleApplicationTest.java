/*
 * Calls SimpleApplication.onCreate again after each change of the stored night mode and checks
 * AppCompatDelegate's default. The values dark, light and follow must give MODE_NIGHT_YES,
 * MODE_NIGHT_NO and MODE_NIGHT_FOLLOW_SYSTEM.
 */
package me.galriZo;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import littleWhiteDuck.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleApplicationTest {
    @Test
    public void appliesTheStoredNightMode() {
        SimpleApplication app = (SimpleApplication) RuntimeEnvironment.getApplication();
        // settingsLazy is the application's own lazy holder, so the test changes the settings
        // instance the application exposes.
        AppSettings settings = app.settingsLazy.getValue();

        settings.setNightMode("dark");
        // onCreate is called directly to apply the new value again; Robolectric already ran it
        // once when it built the Application.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        settings.setNightMode("light");
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        settings.setNightMode("follow");
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
