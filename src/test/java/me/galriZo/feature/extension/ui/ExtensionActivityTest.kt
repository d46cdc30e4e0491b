package me.galriZo.feature.extension.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference
import app.config.ExtGlobalConfig
import app.config3.ExtensionConfigEntity
import app.dialog.handlers.ExtensionFragment
import app.extension.ui.SwitchItemView
import app.extension.ui.SwitchItemView2
import app.extension.ui.TextItemView
import com.google.android.material.textfield.TextInputLayout
import com.topjohnwu.superuser.Shell
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.Executors

/** The extension manager and its screens, each time opened from a card of the Assist page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExtensionActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()
    private val dao = AppDatabase.getInstance(app).recordQueries()

    @After
    fun resetShell() {
        ReflectionHelpers.setStaticField(Shell::class.java, "mainShell", null)
    }

    /** The stored config of the card, read from a worker (Room refuses the main thread). */
    private fun stored(): ExtGlobalConfig =
        ExtGlobalConfig.parse(worker.submit<String> { dao.getAll().first { it.packageName == PKG }.config }.get())

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Stores a config for an installed app, taps its card on the Assist page, starts what it opens. */
    private fun openManager(): ExtensionActivity {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PKG
            applicationInfo = ApplicationInfo().apply { packageName = PKG }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0a1b2c3d"))
        })
        worker.submit { dao.insert(ExtensionConfigEntity(appName = "Target", packageName = PKG)) }.get()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        main.binding.bottomNav.findViewById<View>(R.id.assistFragment).performClick()
        idle()
        val recycler = main.supportFragmentManager.fragments.filterIsInstance<ExtensionFragment>().first().listView!!.recyclerView
        waitFor { recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(ExtensionActivity::class.java, open).setup().get()
        idle()
        return activity
    }

    private fun current(activity: ExtensionActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun manager(activity: ExtensionActivity) = current(activity) as ManagerVBFragment

    private fun row(activity: ExtensionActivity, position: Int): View =
        manager(activity).binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /** Opens the screen of the manager's row at [position]. */
    private fun open(activity: ExtensionActivity, position: Int): Fragment {
        when (val view = row(activity, position)) {
            is SwitchItemView -> view.containerView.performClick()
            else -> view.performClick()
        }
        idle()
        return current(activity)
    }

    private fun preference(fragment: Fragment, index: Int): Preference =
        ((fragment as PreferenceFragmentCompat).preferenceScreen.getPreference(0) as PreferenceCategory).getPreference(index)

    private fun lastDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Back with unsaved changes asks; "save and exit" goes back to the manager. */
    private fun backSavingChanges(activity: ExtensionActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = lastDialog()
        val saveAndExit = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.save_and_exit), saveAndExit.text)
        saveAndExit.performClick()
        idle()
        assertTrue(current(activity) is ManagerVBFragment)
    }

    private fun saveManager(activity: ExtensionActivity) {
        shadowOf(activity).clickMenuItem(R.id.menu_save_config)
        idle()
    }

    @Test
    fun managerSwitchesSaveAndForceStopRunsTheRootCommand() {
        val activity = openManager()
        assertEquals("Target", activity.supportActionBar!!.title)
        assertEquals(PKG, activity.supportActionBar!!.subtitle)

        // The clipboard row's switch and the first web option, then save.
        val clipboard = row(activity, 1) as SwitchItemView
        clipboard.switch.isPressed = true
        clipboard.switch.performClick()
        (row(activity, 7) as SwitchItemView2).performClick()
        saveManager(activity)
        waitFor { stored().clipboard.enable && stored().web.recordUrl }
        assertTrue(!stored().exit.enable)

        // Root mode: force-stop goes to the root shell.
        val shell = RecordingShell()
        ReflectionHelpers.setStaticField(Shell::class.java, "mainShell", shell)
        shadowOf(activity).clickMenuItem(R.id.menu_force_stop)
        assertEquals(listOf("am force-stop $PKG"), shell.commands)

        // Back without unsaved changes closes the manager.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileMonitorWriteFileAndCacheSizeRoundTrip() {
        val activity = openManager()
        val screen = open(activity, 4) as FileMonitorFragment
        // Preferences in order: create, delete, read, write, read assets, cache size.
        (preference(screen, 3) as TwoStatePreference).performClick()
        (preference(screen, 5) as SeekBarPreference).callChangeListener(256)
        backSavingChanges(activity)
        saveManager(activity)
        waitFor { stored().fileMonitor.outputFile }
        assertEquals(256, stored().fileMonitor.cacheSize)
        assertTrue(!stored().fileMonitor.inputFile)

        // Opened again, the screen shows the stored values; back without changes asks nothing.
        val again = open(activity, 4) as FileMonitorFragment
        assertTrue((preference(again, 3) as TwoStatePreference).isChecked)
        val dialogs = ShadowDialog.getShownDialogs().size
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(current(activity) is ManagerVBFragment)
    }

    @Test
    fun subScreensSaveIntoTheSameJson() {
        val activity = openManager()

        // Clipboard: a keyword is checked against the test text before it is added.
        val clipboard = open(activity, 1) as ClipboardFragment
        (preference(clipboard, 0) as TwoStatePreference).performClick()
        preference(clipboard, 3).performClick()
        val keywordDialog = lastDialog()
        val keyword = keywordDialog.findViewById<EditText>(R.id.keyword_edit)!!
        val keywordInput = keywordDialog.findViewById<TextInputLayout>(R.id.keyword_input)!!
        keywordDialog.findViewById<EditText>(R.id.test_edit)!!.setText("xaab")
        keyword.setText("(")
        assertEquals(activity.getString(R.string.extension_clip_illegal_format), keywordInput.error)
        keyword.setText("a+b")
        assertTrue(!keywordInput.isErrorEnabled)
        assertTrue(!keywordDialog.findViewById<TextInputLayout>(R.id.test_input)!!.isErrorEnabled)
        keywordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        backSavingChanges(activity)

        // Dialogs: an id to block.
        val dialogs = open(activity, 2) as DisableDialogFragment
        preference(dialogs, 4).performClick()
        val idDialog = lastDialog()
        (findEditText(idDialog.window!!.decorView) as EditText).setText("btn_ok")
        idDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        backSavingChanges(activity)

        // Exit: record crashes.
        val exit = open(activity, 3) as ExitFragment
        (preference(exit, 3) as TwoStatePreference).performClick()
        backSavingChanges(activity)

        // Record settings (the "next" row): stack analysis off.
        assertTrue(row(activity, 10) is TextItemView)
        val record = open(activity, 10) as RecordSettingsFragment
        (preference(record, 0) as TwoStatePreference).performClick()
        backSavingChanges(activity)

        // Guise signature: the add button picks an app, whose signature is added.
        val sign = open(activity, 5) as GuiseSignVBFragment
        sign.binding.add.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("me.galriZo.feature.applist.ui.AppListActivity", request.intent.component!!.className)
        shadowOf(activity).receiveResult(
            request.intent, Activity.RESULT_OK, Intent().putExtra("appName", "Target").putExtra("packageName", PKG)
        )
        idle()
        assertEquals(1, sign.items.size)
        // A tap on its card renames the signature.
        val cards = sign.binding.recyclerView
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        (findEditText(rename.window!!.decorView) as EditText).setText("Renamed")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backSavingChanges(activity)

        saveManager(activity)
        waitFor { stored().guiseSign.signs.isNotEmpty() }
        val config = stored()
        assertTrue(config.clipboard.keywordEnable)
        assertEquals(listOf("a+b"), config.clipboard.keywords)
        assertEquals(listOf("btn_ok"), config.blockDialog.ids)
        assertTrue(config.exit.recordCrash)
        assertTrue(!config.recordSettings.enableStack)
        assertEquals(PKG, config.guiseSign.signs[0].packageName)
        assertEquals("0a1b2c3d", config.guiseSign.signs[0].signature)
        assertEquals("Renamed", config.guiseSign.signs[0].name)
    }

    private fun findEditText(view: View): View? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /** A root shell that only notes the commands it is given. */
    class RecordingShell : Shell() {
        val commands = mutableListOf<String>()

        override fun getStatus() = ROOT_SHELL

        override fun newJob(): Job = object : Job() {
            val script = mutableListOf<String>()

            override fun add(vararg commands: String): Job {
                script += commands
                return this
            }

            override fun exec(): Result {
                commands += script
                return object : Result() {
                    override fun getOut() = emptyList<String>()
                    override fun getErr() = emptyList<String>()
                    override fun getCode() = 0
                }
            }
        }
    }

    companion object {
        const val PKG = "com.example.target"
    }
}
