package me.galriZo;

import android.app.Application;
import android.content.Context;

import littleWhiteDuck.SettingProperty;
import littleWhiteDuck.SettingSpec;
import littleWhiteDuck.AppSettings;
import littleWhiteDuck.ArityFunction;
import littleWhiteDuck.LocaleWrapper;
import littleWhiteDuck.KotlinChecks;
import littleWhiteDuck.ZeroArgFunction;
import littleWhiteDuck.NightModeApplier;
import littleWhiteDuck.LazyValue;

public final class SimpleApplication extends Application {
    public final LazyValue<AppSettings> settingsLazy;

    public SimpleApplication() {
        // Creates the settings store from the application context on first use
        final class SettingsFactory extends ArityFunction implements ZeroArgFunction {
            public SettingsFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Object properties = AppSettings.PROPERTIES;
                Context applicationContext = SimpleApplication.this.getApplicationContext();
                KotlinChecks.checkExpression(applicationContext, "applicationContext");
                return new AppSettings(applicationContext);
            }
        }
        SettingsFactory factory = new SettingsFactory();
        // The settings store is only built on the first getValue, since getApplicationContext is
        // not usable while the constructor runs.
        this.settingsLazy = new LazyValue<>(factory);
    }

    @Override // android.app.Application, android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        KotlinChecks.checkParameter(base, "base");
        // The locale wrapper has to be applied to the base context before super.attachBaseContext,
        // because the application context is fixed by that call. Wrapping it any later would leave
        // the locale off the application context.
        super.attachBaseContext(LocaleWrapper.wrap(base));
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        AppSettings value = this.settingsLazy.getValue();
        // Index 11 of AppSettings.PROPERTIES supplies the preference key for the night mode
        // setting. Its default comes from nightModeSpec.
        SettingProperty property = AppSettings.PROPERTIES[11];
        SettingSpec spec = value.nightModeSpec;
        String name = property.getName();
        String defaultValue = spec.defaultValue;
        String nightMode = value.preferences.getString(name, defaultValue);
        // Stored theme mapped to a night mode value: light 1, dark 2, otherwise -1
        int mode;
        if (KotlinChecks.isEqual(nightMode, "light")) {
            mode = 1;
        } else {
            // Any stored value other than "light" or "dark", including null, gives -1.
            mode = KotlinChecks.isEqual(nightMode, "dark") ? 2 : -1;
        }
        // Night mode is applied in onCreate before any activity starts.
        NightModeApplier.apply(mode);
    }
}
