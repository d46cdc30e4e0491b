/*
 * Chooses the app locale from a stored language setting and applies it to a Context. localeMap
 * holds three supported locales keyed by their toString form. findLocale resolves a setting to one
 * of them, to the system locale, or to English. updateContext reads the setting, resolves it
 * through findLocale and returns a Context configured with that single locale.
 */
package app.pkg;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import kotlin.reflect.KProperty;
import littleWhiteDuck.AppSettings;

import java.util.Locale;
import java.util.Set;

public abstract class LocaleUtils {
   public static final LocaleMap localeMap;

   static {
      // The keys are the toString forms "zh_CN", "zh_TW" and "en", which a stored setting must
      // equal exactly to select a locale directly.
      LocaleMap map = new LocaleMap(4);
      Locale locale = Locale.SIMPLIFIED_CHINESE;
      map.put(locale.toString(), locale);
      locale = Locale.TRADITIONAL_CHINESE;
      map.put(locale.toString(), locale);
      locale = Locale.ENGLISH;
      map.put(locale.toString(), locale);
      localeMap = map;
   }

   public static Locale findLocale(String language) {
      LocaleMap map = localeMap;
      // An exact key match wins; a setting such as "system" is not a key and falls through to the
      // system-locale check.
      if (map.containsKey(language)) {
         return (Locale)map.get(language);
      }

      // Otherwise follow the system locale if its language is one of the supported ones
      Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
      // Every supported locale's language is "zh" or "en", so a system locale in either language
      // is returned as is (en_GB stays en_GB, not Locale.ENGLISH); any other language falls back
      // to English.
      for (String key : (Set<String>)map.keySet()) {
         Locale supported = (Locale)map.get(key);
         if (TextUtils.equals(supported.getLanguage(), systemLocale.getLanguage())) {
            return systemLocale;
         }
      }

      return Locale.ENGLISH;
   }

   public static Context updateContext(Context context) {
      AppSettings prefs = new AppSettings(context);
      KProperty<?> property = AppSettings.PROPERTIES[1];
      String language = (String)prefs.languageDelegate.getValue(prefs, property);
      if (language == null) {
         // A missing setting becomes "system", which findLocale resolves through the system-locale
         // branch.
         language = "system";
      }

      // From API 25 a new configuration Context is created and returned. Below that, the context's
      // Resources are updated in place and the same context is returned.
      if (Build.VERSION.SDK_INT >= 25) {
         Configuration config = context.getResources().getConfiguration();
         Locale locale = findLocale(language);
         config.setLocales(new LocaleList(locale));
         return context.createConfigurationContext(config);
      } else {
         Configuration config = context.getResources().getConfiguration();
         Locale locale = findLocale(language);
         config.setLocales(new LocaleList(locale));
         context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
         return context;
      }
   }
}
