/*
 * Opens MainActivity on the Records tab with one stored config, then drives the float window
 * through RecordFragment's startFloat item, first without and then with overlay permission.
 * Records reach the window when the test writes record.log in a hooked app's format. idleUntil
 * then pumps the main looper until the list count or the file's removal shows the app read it. The
 * window is found among the views Robolectric's window manager holds by the title view it
 * contains. tearDown deletes whatever directories writeLog made.
 */
package me.galriZo.core.base

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppConfig
import app.config3.RecordEntity
import app.pkg.ToastView
import app.pkg.Toaster
import app.report.RecordBase
import app.report.RecordToast
import app.report.RecordType
import kotlinx.serialization.json.Json
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import welvevo.RecordFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream

/**
 * The floating window of live records, opened from the Records page's menu: asked-for overlay
 * permission, new records from the log, pause, clear and close.
 */
@RunWith(RobolectricTestRunner::class)
class PrintFloatTest {
    /**
     * A getter, so each use fetches the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.live"
    private val log = File("/storage/self/primary/Android/media/$pkg/GalriZo/record/record.log")
    /**
     * Top directory writeLog created, for tearDown to delete; stays null if every folder already
     * existed.
     */
    private var created: File? = null
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        created?.deleteRecursively()
    }

    // One line as a hooked app writes it: the Base64 text of a gzip-compressed RecordEntity JSON.
    private fun writeLog(text: String) {
        var top = log.parentFile!!
        while (!top.parentFile!!.exists()) top = top.parentFile!!
        // Only a missing directory is kept, and only on the first call. A second call finds the
        // folders present and leaves created alone.
        if (!top.exists() && created == null) created = top
        log.parentFile!!.mkdirs()
        val entity = RecordEntity(
            type = RecordType.Toast.name,
            packageName = pkg,
            record = Json.encodeToString(RecordBase.serializer(), RecordToast(listOf(text), "at Live.toast()")),
            time = "10:00",
        )
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(Json.encodeToString(RecordEntity.serializer(), entity).toByteArray()) }
        // writeText replaces the file, so each call leaves exactly one line holding one record.
        log.writeText(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }

    /**
     * Each round advances the main looper 100 ms of simulated time so delayed tasks come due, then
     * checks. After ten real seconds it fails, naming what it waited for.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * The float window is the added view holding top_tool_title; null means none is shown.
     */
    private fun floatWindow(): View? {
        val windowManager = app.getSystemService(WindowManager::class.java)
        return Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.firstOrNull { it.findViewById<View>(R.id.top_tool_title) != null }
    }

    @Test
    fun startFloatAsksForThePermissionThenPrintsPausesClearsAndCloses() {
        worker.submit {
            // Stored from a worker, since Room refuses main-thread queries; get() waits until the
            // insert is done.
            AppDatabase.getInstance(app).configDao().insert(AppConfig(pkg, "Live", "1.0", "", "[]", true, 0))
        }.get()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Selecting the Records item moves the pager to page 2.
        main.binding.bottomNav.selectedItemId = R.id.recordFragment
        idleUntil("the Records tab") { main.binding.pager.currentItem == 2 }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().single()
        // Waits until the page's refresh indicator stops, the end of its first import.
        idleUntil("the Records page's import") { !fragment.contentView!!.swipeRefreshLayout.isRefreshing }

        // Without the permission the system setting is opened; coming back without it tells so.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.startFloat))
        // The settings screen was started for a result, so its answer comes back to the activity
        // below.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        // RESULT_CANCELED stands for coming back without the permission; canDrawOverlays is still
        // false here.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(
            app.getString(R.string.float_window_require_permission_failed),
            (Toaster.currentWindow?.contentView as? ToastView)?.card?.messageView?.text?.toString(),
        )
        assertEquals(null, floatWindow())

        // With it the window shows, and a record a hooked app logs appears in its list.
        ShadowSettings.setCanDrawOverlays(true)
        // With the permission granted the item shows the window at once, so floatWindow() is read
        // with no wait.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.startFloat))
        val window = floatWindow()!!
        val list = window.findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        writeLog("first")
        idleUntil("the first record") { list.itemCount == 1 }
        // The log is deleted once read; the paused step relies on this to know its record was
        // taken.
        assertFalse(log.exists())

        // Paused, a new record is read (and stored) but not added.
        window.findViewById<View>(R.id.pause_print_record).performClick()
        writeLog("second")
        // Reading while paused still deletes the file. The next two seconds give any list update
        // time to show before the count is checked.
        idleUntil("the second record stored") { !log.exists() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, list.itemCount)

        window.findViewById<View>(R.id.clear_record).performClick()
        // Clear empties the list at once, with no idling.
        assertEquals(0, list.itemCount)

        window.findViewById<View>(R.id.close_window).performClick()
        assertEquals(null, floatWindow())
        // Closing sets dismissFloat on the activity as well as removing the window.
        assertTrue(main.dismissFloat)
    }
}
