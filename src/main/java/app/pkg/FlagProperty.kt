package app.pkg

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A switch setting stored in [preferences] under the name of the property it backs.
 */
class FlagProperty(
    private val preferences: SharedPreferences,
    @JvmField val defaultValue: Boolean
) : ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        preferences.getBoolean(property.name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        preferences.edit().putBoolean(property.name, value).apply()
    }
}
