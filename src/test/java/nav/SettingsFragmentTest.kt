package nav

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.google.android.material.materialswitch.MaterialSwitch
import app.privilege.PrivilegeMode
import com.drakeet.about.License
import me.galriZo.R
import me.galriZo.SimpleApplication
import me.galriZo.core.base.BaseActivity
import me.galriZo.ui.activity.AboutActivity
import me.galriZo.ui.custom.MenuPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var controller: ActivityController<BaseActivity>

    private fun open(): SettingsFragment {
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val fragment = SettingsFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun choose(pref: ListPreference, value: String) {
        if (pref.callChangeListener(value)) pref.value = value
    }

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun darkIsStoredAndFollowedAlsoAfterARestart() {
        val fragment = open()
        choose(fragment.findPreference("nightMode")!!, "dark")

        assertEquals("dark", PrivilegeMode.settings().nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (RuntimeEnvironment.getApplication() as SimpleApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** Picks a language on the shown screen and returns the title of the recreated screen's language row. */
    private fun chooseLanguage(value: String): CharSequence? {
        val fragment = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as SettingsFragment
        choose(fragment.findPreference("language")!!, value)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as SettingsFragment
        return shown.findPreference<ListPreference>("language")!!.title
    }

    @Test
    fun languageRecreatesWithThatLocale() {
        open()
        val before = controller.get()
        assertEquals("语言", chooseLanguage("zh_CN"))
        assertNotSame(before, controller.get())

        assertEquals("語言", chooseLanguage("zh_TW"))
        assertEquals("zh_TW", PrivilegeMode.settings().language)
        assertEquals(Locale.TRADITIONAL_CHINESE, controller.get().resources.configuration.locales[0])

        // English, and the system's language (English here).
        assertEquals("Language", chooseLanguage("en"))
        assertEquals("语言", chooseLanguage("zh_CN"))
        assertEquals("Language", chooseLanguage("system"))
    }

    @Test
    fun privilegeModeFromItsMenu() {
        val fragment = open()
        val pref = fragment.findPreference<MenuPreference>("privilegeMode")!!
        assertTrue(PrivilegeMode.isRoot())

        // Shizuku is not running here: the tip shows and the mode stays.
        pref.performClick(fragment.listView)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(fragment.getString(R.string.no_shizuku_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(PrivilegeMode.isRoot())

        pref.performClick(fragment.listView)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        assertTrue(PrivilegeMode.isNormal())
        assertFalse(PrivilegeMode.isRoot())
        assertEquals("Normal", pref.summary)
    }

    @Test
    fun backupSettingsShareTheStore() {
        val fragment = open()
        val local = fragment.findPreference<TwoStatePreference>("isLocalBackup")!!
        fragment.scrollToPreference(local)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.listView.findViewById<View>(R.id.switchWidget) is MaterialSwitch)

        local.performClick()
        fragment.findPreference<EditTextPreference>("root")!!.text = "http://127.0.0.1/dav/"
        val settings = PrivilegeMode.settings()
        assertTrue(settings.isLocalBackup)
        assertFalse(settings.isCloudBackup)
        assertEquals("http://127.0.0.1/dav/", settings.root)
    }

    @Test
    fun aboutListsTheLicences() {
        val fragment = open()
        fragment.findPreference<Preference>("about")!!.performClick()
        val intent: Intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)

        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val licences = about.items.filterIsInstance<License>()
        assertEquals(16, licences.size)
        assertTrue(licences.any { it.name == "Shizuku-API" })
    }
}
