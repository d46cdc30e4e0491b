/*
 * Covers the three exports reached from the Home page under Robolectric; each begins by inserting
 * two configs and waiting for the Home list to show them. The plugin export walks a two-step sheet
 * and checks form validation. It then verifies the built APK's v2 signature with apksig, reads its
 * manifest through the package manager, and checks that assets/configs.json holds only the
 * selected config. The plain export switches to Root mode, installs both target packages and waits
 * for each app's customConfig.json. The JS export runs DetailTask kind 5 on the worker and waits
 * for configs.json in the app's export folder.
 */
package app.export

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppConfig
import app.config4.ConfigImExportDialog
import app.core.DetailTask
import app.export.ui.PluginExportSheet
import app.pluginlist.HomeFragment
import app.privilege.PrivilegeMode
import com.android.apksig.ApkVerifier
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.Executors
import java.util.zip.ZipFile

/** The three exports, each started from the Home page holding two configs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Polls for up to 20 seconds, running the main looper's pending work and then sleeping 10 ms
     * each round so background work can finish.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val dao = AppDatabase.getInstance(app).configDao()

    /** The Home page of the start screen, listing the two configs. */
    private fun home(): Pair<MainActivity, HomeFragment> {
        // The insert runs on the worker and blocks until it is done, so the activity's first load
        // already sees both rows.
        worker.submit {
            dao.insert(
                AppConfig("com.example.one", "One", "1.0", "first", "[{\"className\":\"a.One\"}]", true, 0),
                AppConfig("com.example.two", "Two", "2.0", "second", "[{\"className\":\"b.Two\"}]", true, 0)
            )
        }.get()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Home fragment may attach after setup returns, so the test waits for it before
        // reading it.
        waitFor { activity.supportFragmentManager.fragments.any { it is HomeFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // appList reaching two means the asynchronous load has finished.
        waitFor { fragment.appList.size == 2 }
        return activity to fragment
    }

    /** The share button's export-type dialog; [button] picks the export. */
    private fun share(fragment: HomeFragment, button: Int) {
        // The share button opens an export-type dialog; positive picks the plugin APK and neutral
        // the plain export.
        fragment.binding.shareConfigs.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pluginApkCarriesTheFormAndTheSelectedConfigs() {
        val (activity, fragment) = home()
        share(fragment, AlertDialog.BUTTON_POSITIVE)
        val sheet = activity.supportFragmentManager.findFragmentByTag("export_plugin_sheet") as PluginExportSheet
        val binding = sheet.binding

        // Step 1: pick "One" (the list shows the highest id, "Two", first).
        val recycler = binding.recyclerView
        // Waiting until position 1 is bound ensures both rows are laid out before the click.
        waitFor { recycler.findViewHolderForAdapterPosition(1) != null }
        assertEquals("One", (recycler.findViewHolderForAdapterPosition(1) as RecyclerView.ViewHolder)
            .itemView.findViewById<android.widget.TextView>(R.id.app_name).text.toString())
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.primaryButton.performClick()
        // Step 1 is the form step the sheet moves to after the selection.
        assertEquals(1, sheet.step)

        // Step 2: an empty app name and an invalid package name are refused with their texts.
        binding.pluginAppNameEdit.setText("")
        binding.pluginPackageNameEdit.setText("plugin")
        // Invalid input turns the button off, yet the click below still runs validation and shows
        // both error texts.
        assertFalse(binding.primaryButton.isEnabled)
        binding.primaryButton.performClick()
        assertEquals(app.getString(R.string.plugin_export_app_name_empty), binding.pluginAppNameInput.error.toString())
        assertEquals(app.getString(R.string.plugin_export_package_name_invalid), binding.pluginPackageNameInput.error.toString())
        // The refused attempt starts no work, so the sheet is not busy.
        assertFalse(sheet.busy)

        binding.pluginAppNameEdit.setText("My Plugin")
        binding.pluginPackageNameEdit.setText("com.example.plugin")
        binding.pluginVersionNameEdit.setText("1.2")
        binding.pluginVersionCodeEdit.setText("3")
        assertTrue(binding.primaryButton.isEnabled)
        binding.primaryButton.performClick()

        // The Home page gets the result and shows where the APK went.
        waitFor { fragment.exportApkPath != null && fragment.exportDialog?.isShowing == true }
        // The APK came back signed, and its path is a file that apksig can read.
        assertTrue(fragment.exportSigned)
        val apk = File(fragment.exportApkPath!!)

        // apksig verifies the signature.
        val verified = ApkVerifier.Builder(apk).build().verify()
        // Passing the errors as the message shows what failed if verification does.
        assertTrue(verified.errors.toString(), verified.isVerified)
        assertTrue(verified.isVerifiedUsingV2Scheme)

        // The manifest carries the name, package name and version, as Android's own parser reads it.
        val info = app.packageManager.getPackageArchiveInfo(apk.path, 0)!!
        // getPackageArchiveInfo parses the file's manifest without installing it.
        assertEquals("com.example.plugin", info.packageName)
        assertEquals("1.2", info.versionName)
        assertEquals(3L, info.longVersionCode)
        // nonLocalizedLabel holds a literal label rather than a resource reference.
        assertEquals("My Plugin", info.applicationInfo!!.nonLocalizedLabel.toString())

        // The configs: the selected one alone.
        val configs = ZipFile(apk).use { zip -> zip.getInputStream(zip.getEntry("assets/configs.json")).reader().readText() }
        // Only config One was ticked, so its package and class name are present and Two's package
        // is not.
        assertTrue(configs, configs.contains("com.example.one") && configs.contains("a.One"))
        assertFalse(configs.contains("com.example.two"))

        // Installing asks for the right to install apps first.
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun plainExportWritesTheSelectedConfigsWhereTheModeWrites() {
        // Root mode writes the hooked apps' config files through the shell; both apps are installed.
        PrivilegeMode.settings().privilegeMode = "Root"
        // Root writes go only to packages the package manager knows, so both targets are
        // registered first.
        for (name in listOf("com.example.one", "com.example.two")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        val files = listOf("com.example.one", "com.example.two").map {
            File("/storage/self/primary/Android/media/$it/GalriZo/config/customConfig.json")
        }
        // Three parents up from customConfig.json is each app's package folder under media.
        val folders = files.map { it.parentFile!!.parentFile!!.parentFile!! }
        // The highest folder this test makes, removed afterwards.
        var created = folders[0]
        // Same climb as the other store tests: it stops at the highest folder that does not exist
        // yet.
        while (!created.parentFile!!.exists()) created = created.parentFile!!
        try {
            val (activity, fragment) = home()
            share(fragment, AlertDialog.BUTTON_NEUTRAL)
            val dialog = activity.supportFragmentManager.findFragmentByTag("export") as ConfigImExportDialog
            assertEquals(app.getString(R.string.config_dialog_title_export_config), dialog.binding!!.title.text.toString())
            // Nothing selected yet: the first press selects all and turns the button to invert.
            dialog.binding!!.selectAll.performClick()
            // The button's text changes to the invert label, showing that every item is now
            // selected.
            assertEquals(app.getString(R.string.config_dialog_button_invert_selection), dialog.binding!!.selectAll.text.toString())
            dialog.binding!!.confirm.performClick()
            // The shell writes the files while the test waits, so their whole text is waited for.
            waitFor { files.all { it.exists() } && files[1].readText().contains("b.Two") }
            // The first file must hold the package name as a JSON field, not merely exist.
            waitFor { files[0].readText().contains("\"packageName\":\"com.example.one\"") }
        } finally {
            // The cleanup runs in finally, so a failed wait still leaves no files for other tests.
            created.deleteRecursively()
            folders.forEach { it.deleteRecursively() }
        }
    }

    @Test
    fun jsExportWritesTheSelectedConfigsText() {
        val (activity, fragment) = home()
        // app.core.DetailTask's last kind: every stored config, unchecked, in the JS export dialog.
        worker.submit { runBlocking { DetailTask(5, fragment).fetch() } }.get()
        // runBlocking made the worker wait for fetch, and get made the test wait for the worker;
        // the dialog can still attach on a later looper pass.
        waitFor { activity.supportFragmentManager.findFragmentByTag("toJS") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("toJS") as ConfigImExportDialog
        waitFor { dialog.binding != null }
        assertEquals(app.getString(R.string.config_dialog_title_export_js_config), dialog.binding!!.title.text.toString())
        // Every stored config, none selected: confirming asks for a selection first.
        assertTrue(dialog.items.none { it.checked })
        // The first press of select-all ticks every item, as in the plain export.
        dialog.binding!!.selectAll.performClick()
        dialog.binding!!.confirm.performClick()
        // The export folder is the app's external files directory for "export".
        val file = File(app.getExternalFilesDir("export"), "configs.json")
        // The file is written on an IO thread while the test waits, so its whole text is waited for.
        waitFor { file.exists() && file.readText().endsWith("]") }
        val text = file.readText()
        // The text is a JSON array holding both configs, because every item was selected.
        assertTrue(text, text.startsWith("[") && text.contains("com.example.one") && text.contains("com.example.two"))
    }
}
