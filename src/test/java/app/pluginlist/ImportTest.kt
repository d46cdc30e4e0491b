/*
 * Tests three ways configs reach the database from the Home page: a URL served by a local
 * MockWebServer, JSON on the clipboard, and a zip opened in ConfigImExportDialog. Each test builds
 * MainActivity through home(), acts through the fragment's views or the dialog, then waits on
 * stored(). stored() queries Room on a single worker thread while waitFor pumps the main looper.
 * Every config comes from config(name), whose package is com.example.<name>, so results are
 * checked by package.
 */
package app.pluginlist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.config.AppConfigCheckedItem
import app.config3.AppConfig
import app.config4.ConfigImExportDialog
import app.pkg.ToastView
import app.pkg.Toaster
import app.ui.TextInputRow
import kotlinx.serialization.json.Json
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import java.io.File
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The Home page's imports: its FAB menu's URL and paste buttons, and the import list's zip row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ImportTest {
    /**
     * The current test's Application, shared by the database and the resource strings checked
     * below.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()
    private val dao = AppDatabase.getInstance(app).configDao()

    @Suppress("UNCHECKED_CAST")
    private fun stored(): List<AppConfig> = worker.submit<List<AppConfig>> { dao.loadConfigs() as List<AppConfig> }.get()

    private fun waitFor(condition: () -> Boolean) {
        // Fails after twenty seconds. Between checks it runs due main-looper tasks and sleeps, so
        // the download and the zip reading can finish off the main thread.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Text of the toast window Toaster holds last, or null when there is no window or its view is
     * not a ToastView.
     */
    private fun tip() = (Toaster.currentWindow?.contentView as? ToastView)?.card?.messageView?.text?.toString()

    /**
     * Only the first two fields follow name, and the tests look for the package
     * com.example.<name>.
     */
    private fun config(name: String) = AppConfig("com.example.$name", name, "1.0", "", "[]", true, 0)

    /** The dialog's URL field. */
    private fun find(view: View): TextInputRow? = view as? TextInputRow
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /**
     * Starts MainActivity and waits until its HomeFragment is attached, returning both.
     */
    private fun home(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is HomeFragment } }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    @Test
    fun urlImportFromTheFabMenu() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Json.encodeToString(AppConfig.serializer(), config("web"))))
        // Bound to loopback on port 0, so the system picks a free port, read back later through
        // server.port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            val (_, fragment) = home()
            // The main button opens the menu and shows its buttons.
            val menu = fragment.binding.fab
            // The import buttons stay hidden until the menu opens, so the test waits for one to
            // become visible.
            menu.mainButton.performClick()
            waitFor { fragment.binding.importConfigsFromInternet.visibility == View.VISIBLE }
            assertTrue(menu.isOpen)

            fragment.binding.importConfigsFromInternet.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val field = find(dialog.window!!.decorView)!!
            // Invalid text sets the layout's error as it is typed, before OK is pressed; a valid
            // URL clears it.
            field.editText.setText("not a url")
            assertEquals(app.getString(R.string.url_is_incorrect), field.textInputLayout.error.toString())
            field.editText.setText("http://127.0.0.1:${server.port}/config.json")
            assertFalse(field.textInputLayout.isErrorEnabled)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The positive button starts the download; the import is done once the served package
            // is in Room.
            waitFor { stored().any { it.packageName == "com.example.web" } }
            // takeRequest returns the first recorded request, showing the app fetched exactly the
            // path typed.
            assertEquals("/config.json", server.takeRequest().path)
        } finally {
            // Shut down in finally so the port is released even when an assertion fails.
            server.shutdown()
        }
    }

    @Test
    fun pasteImportsTheClipboardsConfigs() {
        val (_, fragment) = home()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A JSON array of two configs; paste must import every element.
        val text = "[" + Json.encodeToString(AppConfig.serializer(), config("one")) + "," +
            Json.encodeToString(AppConfig.serializer(), config("two")) + "]"
        clipboard.setPrimaryClip(ClipData.newPlainText("configs", text))
        fragment.binding.importConfigsFromPaste.performClick()
        waitFor { stored().size == 2 }
        assertEquals(setOf("com.example.one", "com.example.two"), stored().map { it.packageName }.toSet())
        // The done toast formats the count, 2, into import_config_done.
        assertEquals(app.getString(R.string.import_config_done, 2), tip())
    }

    @Test
    fun zipOfThePlainExportsFilesImportsBack() {
        // The plain export writes each config as <package>/GalriZo/config/customConfig.json.
        val zip = File(app.cacheDir, "configs.zip")
        // Each entry holds one config's JSON, and closeEntry ends it before the next begins. The
        // use block closes the stream, writing the zip's directory before the dialog reads the
        // file.
        ZipOutputStream(zip.outputStream()).use { out ->
            for (name in listOf("one", "two")) {
                out.putNextEntry(ZipEntry("com.example.$name/GalriZo/config/customConfig.json"))
                out.write(Json.encodeToString(AppConfig.serializer(), config(name)).toByteArray())
                out.closeEntry()
            }
        }
        val (activity, _) = home()
        // The zip appears as one unchecked row whose last argument is the file's path. Its
        // AppConfig carries the file name in its first two fields and is otherwise empty.
        val row = AppConfigCheckedItem(AppConfig("configs.zip", "configs.zip", "", "", "", true, 0), false, 0, zip.path)
        // Mode 0 gives the import dialog, as the title assertion below confirms.
        ConfigImExportDialog(arrayListOf(row), 0).show(activity.supportFragmentManager, "import")
        // binding is null until the dialog fragment has made its view, so the test waits for it.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("import") as? ConfigImExportDialog)?.binding != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("import") as ConfigImExportDialog
        assertEquals(app.getString(R.string.config_dialog_title_import_config), dialog.binding!!.title.text.toString())
        waitFor { dialog.binding!!.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Clicking the zip's row imports every config in it, so both packages must end up stored.
        dialog.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { stored().size == 2 }
        assertEquals(setOf("com.example.one", "com.example.two"), stored().map { it.packageName }.toSet())
    }
}
