/*
 * Sets the app-wide locale and night mode at startup. The base context is wrapped by LocaleUtils
 * before it is attached, and settings are built lazily from the application context. onCreate then
 * reads the stored theme from those settings and applies it as AppCompat's default night mode.
 */
package me.galriZo;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.pkg.LocaleUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import littleWhiteDuck.SettingSpec;
import littleWhiteDuck.AppSettings;

public final class SimpleApplication extends Application {
    public final Lazy<AppSettings> settingsLazy;

    public SimpleApplication() {
        // Creates the settings store from the application context on first use
        final class SettingsFactory extends Lambda<AppSettings> implements Function0<AppSettings> {
            public SettingsFactory() {
                super(0);
            }

            @Override
            public final AppSettings invoke() {
                Object properties = AppSettings.PROPERTIES;
                Context applicationContext = SimpleApplication.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                return new AppSettings(applicationContext);
            }
        }
        SettingsFactory factory = new SettingsFactory();
        // Lazy delays building AppSettings until onCreate first reads it, when the base context is
        // attached; in the constructor, getApplicationContext has no base context yet.
        this.settingsLazy = LazyKt.lazy(factory);
    }

    @Override // android.app.Application, android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // Wrapping happens before super, so the attached base context and its resources already
        // carry the locale LocaleUtils applies.
        super.attachBaseContext(LocaleUtils.updateContext(base));
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        AppSettings value = this.settingsLazy.getValue();
        KProperty<?> property = AppSettings.PROPERTIES[11];
        SettingSpec spec = value.nightModeSpec;
        String name = property.getName();
        String defaultValue = spec.defaultValue;
        // The key is the name of the property at index 11, and the spec's default is used when
        // nothing is stored.
        String nightMode = value.preferences.getString(name, defaultValue);
        // Stored theme mapped to a night mode value: light 1, dark 2, otherwise -1
        int mode;
        if (Intrinsics.areEqual(nightMode, "light")) {
            mode = 1;
        } else {
            // Anything but "light" or "dark", including null, yields -1, AppCompat's follow-system
            // mode.
            mode = Intrinsics.areEqual(nightMode, "dark") ? 2 : -1;
        }
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
