package app.pkg

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A number setting stored in [preferences] under the name of the property it backs.
 */
class IntProperty(
    private val preferences: SharedPreferences,
    @JvmField val defaultValue: Int
) : ReadWriteProperty<Any?, Int> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        preferences.getInt(property.name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(property.name, value).apply()
    }
}
