/*
 * Delegate for String vars: getValue and setValue both use property.name as the SharedPreferences
 * key.
 */
package littleWhiteDuck

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A text setting stored in [preferences] under the name of the property it backs.
 */
class SettingSpec(
    private val preferences: SharedPreferences,
    @JvmField val defaultValue: String
) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        preferences.getString(property.name, defaultValue) ?: defaultValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // apply updates memory at once and writes to disk later, so the next read already sees the
        // value.
        preferences.edit().putString(property.name, value).apply()
    }
}
