/*
 * Exposes each persisted setting as a Kotlin delegated var backed by a public delegate object, so
 * Kotlin code reads and writes the var while Java code can reach the delegate as a plain field.
 * Text settings use SettingSpec, which keys each value by its property's name and falls back to
 * the default given here; flags and integers use FlagProperty and IntProperty over the same
 * preferences. A read of a never-written text setting therefore returns that default, such as
 * "follow" for nightMode.
 */
package littleWhiteDuck

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.pkg.FlagProperty
import app.pkg.IntProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in the default shared preferences (the ones the settings page writes)
 * under their property names. [PROPERTIES] lists the properties in declaration order; callers
 * hand an entry of it to the property's delegate.
 */
class AppSettings(context: Context) {
    /**
     * Must stay the first property: every delegate below reads it in its initializer, and Kotlin
     * runs initializers in declaration order.
     */
    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** "Root", "Shizuku" or "Normal". */
    @JvmField
    val privilegeModeSpec = SettingSpec(preferences, "Root")
    /**
     * SettingSpec keys this under "privilegeMode", so renaming the var would orphan the stored
     * choice and read "Root" again until it is set.
     */
    var privilegeMode: String by privilegeModeSpec

    /** A key of LocaleUtils.localeMap, or "system". */
    @JvmField
    val languageDelegate = SettingSpec(preferences, "system")
    var language: String by languageDelegate

    /** The last sync wrote every enabled config to its app. */
    @JvmField
    val configSyncedDelegate = FlagProperty(preferences, false)
    var configSynced: Boolean by configSyncedDelegate

    /** The records page groups its summary by app instead of by type. */
    @JvmField
    val isEnabledDelegate = FlagProperty(preferences, false)
    var isEnabled: Boolean by isEnabledDelegate

    @JvmField
    val localBackup = FlagProperty(preferences, false)
    var isLocalBackup: Boolean by localBackup

    @JvmField
    val cloudBackup = FlagProperty(preferences, false)
    var isCloudBackup: Boolean by cloudBackup

    @JvmField
    val autoXParamDelegate = FlagProperty(preferences, false)
    var autoXParam: Boolean by autoXParamDelegate

    /** The floating record window is shown over the extension manager. */
    @JvmField
    val floatDelegate = FlagProperty(preferences, false)
    var isFloatEnabled: Boolean by floatDelegate

    /** The storage-access tree that holds the local backups. */
    @JvmField
    val pathDelegate = SettingSpec(preferences, "")
    var path: String by pathDelegate

    /** The WebDAV server address. */
    @JvmField
    val rootDelegate = SettingSpec(preferences, "")
    var root: String by rootDelegate

    /** The WebDAV account. */
    @JvmField
    val appKeyDelegate = SettingSpec(preferences, "")
    var appKey: String by appKeyDelegate

    /** "light", "dark" or "follow". */
    @JvmField
    val nightModeSpec = SettingSpec(preferences, "follow")
    var nightMode: String by nightModeSpec

    /** The WebDAV password. */
    @JvmField
    val appSecretDelegate = SettingSpec(preferences, "")
    var appSecret: String by appSecretDelegate

    /**
     * showDesc and isEditable are the only flags here that default to true, so both read as on
     * until first switched off.
     */
    @JvmField
    val showDescDelegate = FlagProperty(preferences, true)
    var showDesc: Boolean by showDescDelegate

    /** The app list's order: 0 label, 1 package name, 2 install time, 3 target SDK. */
    @JvmField
    val sortModeDelegate = IntProperty(preferences, 0)
    /**
     * IntProperty starts at 0 here, so an unset sort mode orders the list by label.
     */
    var sortMode: Int by sortModeDelegate

    /** The app list's order is reversed. */
    @JvmField
    val reverseSortDelegate = FlagProperty(preferences, false)
    var reverseSort: Boolean by reverseSortDelegate

    /** The config editor edits items in its own sheet (ConfigEditDialog) rather than a plain dialog. */
    @JvmField
    val isEditableDelegate = FlagProperty(preferences, true)
    var isEditable: Boolean by isEditableDelegate

    /** What a restore takes from a backup: BACKUP_SCOPE_CUSTOM, _EXTENSION, _COLLECTION or _ALL. */
    @JvmField
    val backupScopeDelegate = SettingSpec(preferences, "BACKUP_SCOPE_ALL")
    var backupScope: String by backupScopeDelegate

    companion object {
        /**
         * Each entry's name is the key a SettingSpec stores under, so a setting added, renamed or
         * moved above needs the matching change here to keep this array in step with the vars.
         */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(
            AppSettings::privilegeMode,
            AppSettings::language,
            AppSettings::configSynced,
            AppSettings::isEnabled,
            AppSettings::isLocalBackup,
            AppSettings::isCloudBackup,
            AppSettings::autoXParam,
            AppSettings::isFloatEnabled,
            AppSettings::path,
            AppSettings::root,
            AppSettings::appKey,
            AppSettings::nightMode,
            AppSettings::appSecret,
            AppSettings::showDesc,
            AppSettings::sortMode,
            AppSettings::reverseSort,
            AppSettings::isEditable,
            AppSettings::backupScope
        )
    }
}
