/*
 * Builds the settings screen from its XML and sets a listener on each preference that needs more
 * than storing. A listener that returns true lets the preference library persist the new value
 * itself. Returning false rejects the change, as the privilege mode does for Shizuku when
 * Shizuku's binder does not answer. The backup entry opens a bottom sheet over this page, and the
 * about entry starts its own activity.
 */
package nav

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.privilege.PrivilegeMode
import littleWhiteDuck.AppSettings
import me.galriZo.R
import me.galriZo.ui.activity.AboutActivity
import me.galriZo.ui.custom.MenuPreference
import restore.BackupFragment
import rikka.shizuku.Shizuku

/**
 * The settings page (fourth tab). The preferences keep their values in the default shared
 * preferences under the names of the [AppSettings] properties; the listeners below also write
 * the app's settings store first and apply the change.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
        // Fetched once; every listener below closes over this same settings object.
        val settings = PrivilegeMode.settings()

        // The locale is put on the context when the activity is made again.
        findPreference<ListPreference>(AppSettings::language.name)!!.setOnPreferenceChangeListener { _, newValue ->
            settings.language = newValue as String
            requireActivity().recreate()
            true
        }

        // As SimpleApplication does at start: light 1, dark 2, otherwise follow the system (-1).
        findPreference<ListPreference>(AppSettings::nightMode.name)!!.setOnPreferenceChangeListener { _, newValue ->
            settings.nightMode = newValue as String
            // setDefaultNightMode applies the mode to running AppCompat activities at once, so no
            // recreate call is needed here. Any value but "light" or "dark", such as "auto", ends
            // in follow-system.
            AppCompatDelegate.setDefaultNightMode(
                when (newValue) {
                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
            true
        }

        findPreference<MenuPreference>(AppSettings::privilegeMode.name)!!.apply {
            // Starts the summary from the settings store, so it shows the current mode before any
            // change.
            summary = settings.privilegeMode
            setOnPreferenceChangeListener { preference, newValue ->
                // Shizuku mode needs the Shizuku service running.
                if (newValue == "Shizuku" && !Shizuku.pingBinder()) {
                    Toast.makeText(requireContext(), R.string.no_shizuku_tip, Toast.LENGTH_SHORT).show()
                    // The settings store is written only after this check, so a rejected Shizuku
                    // choice leaves both the store and the preference on the old mode.
                    return@setOnPreferenceChangeListener false
                }
                settings.privilegeMode = newValue as String
                // The summary is kept in step by hand, since the listener sets it for each
                // accepted mode.
                preference.summary = newValue
                true
            }
        }

        findPreference<EditTextPreference>(AppSettings::appSecret.name)!!.setOnBindEditTextListener {
            // Masks the secret while it is typed in the edit dialog; the stored text is not
            // changed by this.
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // The backup screen: the backup folder, backups by hand and restores.
        findPreference<Preference>("backup")!!.setOnPreferenceClickListener {
            // Shown on the child fragment manager, so the sheet's parent fragment is this settings
            // page.
            BackupFragment().show(childFragmentManager, "backup")
            true
        }

        findPreference<Preference>("about")!!.setOnPreferenceClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
            true
        }
    }
}
