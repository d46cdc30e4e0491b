/*
 * Maps locale-tag strings to Locale values as a HashMap. Its lookup and removal overrides check
 * argument types first: a key that is not a String, or a value that is not a Locale, gives false,
 * null or the supplied default without consulting the map. put is not overridden, so insertions
 * are not type-checked.
 */
package app.pkg;

import java.util.HashMap;
import java.util.Locale;

public final class LocaleMap extends HashMap {
   @Override
   public final boolean containsKey(Object key) {
      if (key instanceof String) {
         return super.containsKey((String)key);
      } else {
         return false;
      }
   }

   @Override
   public final boolean containsValue(Object value) {
      if (value instanceof Locale) {
         return super.containsValue((Locale)value);
      } else {
         return false;
      }
   }

   @Override
   public final Object get(Object key) {
      // The stored value is cast to Locale, so a non-Locale value put under a String key throws
      // ClassCastException here.
      return key instanceof String ? (Locale)super.get((String)key) : null;
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      // defaultValue is cast to Locale only on the String-key path; for other keys it is returned
      // uncast.
      return key instanceof String ? (Locale)super.getOrDefault((String)key, (Locale)defaultValue) : defaultValue;
   }

   @Override
   public final boolean remove(Object key, Object value) {
      if (key instanceof String && value instanceof Locale) {
         return super.remove((String)key, (Locale)value);
      }

      return false;
   }

   @Override
   public final Object remove(Object key) {
      return key instanceof String ? (Locale)super.remove((String)key) : null;
   }

   public LocaleMap(int initialCapacity) {
      super(initialCapacity);
   }
}
