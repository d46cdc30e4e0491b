package welvevo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.config.RecordShowPack
import app.config.RecordShowType
import app.config3.AppConfig
import app.config3.RecordEntity
import app.pkg.ToastView
import app.pkg.Toaster
import app.report.ClipboardRecord
import app.report.RecordBase
import app.report.RecordToast
import app.report.RecordType
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.serialization.json.Json
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.data.local.db.RecordDatabase
import me.galriZo.feature.main.ui.MainActivity
import me.galriZo.feature.record.ui.RecordActivity
import me.galriZo.feature.record.ui.RecordDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import records.RecordViewHolder
import recordviews.RecordPackView
import widgets.RecordItemLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream
import java.util.concurrent.Executors

/**
 * The Records tab from MainActivity: the summary by app and by type, a group's list (search,
 * mark, swipe-delete, export of the marked records), a record's detail, delete-read and
 * delete-all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecordsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    // The hooked apps' folders (Root mode, the default, reads them directly); the highest folder
    // the test makes is removed afterwards.
    private val media = File("/storage/self/primary/Android/media")
    private var created: File? = null

    @Before
    fun reset() {
        var top = media
        while (!top.parentFile!!.exists()) top = top.parentFile!!
        created = if (top.exists()) null else top
    }

    @After
    fun tearDown() {
        created?.deleteRecursively()
    }

    // A record log as a hooked app writes it: each line the Base64 text of a gzip-compressed
    // RecordEntity JSON.
    private fun writeLog(pkg: String, records: List<RecordEntity>): File {
        val log = File(media, "$pkg/GalriZo/record/record.log")
        log.parentFile!!.mkdirs()
        log.writeText(records.joinToString("\n") { entity ->
            val bytes = ByteArrayOutputStream()
            GZIPOutputStream(bytes).use { it.write(Json.encodeToString(RecordEntity.serializer(), entity).toByteArray()) }
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        })
        return log
    }

    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun record(pkg: String, body: RecordBase, time: String) = RecordEntity(
        type = if (body is ClipboardRecord) RecordType.Clipboard.name else RecordType.Toast.name,
        packageName = pkg,
        record = Json.encodeToString(RecordBase.serializer(), body),
        time = time,
    )

    private fun rows(fragment: RecordFragment) = (fragment.contentView!!.recyclerView.adapter as MultiTypeAdapter).items

    private fun menu(fragment: RecordFragment, id: Int, confirm: Boolean = false) {
        fragment.onOptionsItemSelected(RoboMenuItem(id))
        if (confirm) {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
    }

    private fun holder(list: RecyclerView, position: Int): RecordViewHolder {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position) as RecordViewHolder
    }

    private fun search(activity: RecordActivity, query: String, caseSensitive: Boolean) {
        activity.binding.searchButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("RecordSearchBottomSheet") as RecordSearchSheet
        sheet.binding.queryEdit.setText(query)
        if (sheet.binding.caseSensitiveSwitch.isChecked != caseSensitive) sheet.binding.caseSensitiveRow.performClick()
        sheet.binding.confirmButton.performClick()
    }

    @Test
    fun recordsTabSummarisesListsSearchesMarksExportsShowsAndDeletes() {
        val one = "com.example.one"
        val two = "com.example.two"
        val logOne = writeLog(one, listOf(
            record(one, ClipboardRecord(false, "Secret Token", "at One.copy()"), "10:00"),
            record(one, RecordToast(listOf("Hello"), "at One.toast()"), "10:01"),
            record(one, ClipboardRecord(false, "plain text", "at One.copy()"), "10:03"),
        ))
        val logTwo = writeLog(two, listOf(record(two, ClipboardRecord(true, "other secret", "at Two.paste()"), "10:02")))
        // The logs of the apps with an enabled config are imported when the Records page loads.
        io {
            AppDatabase.getInstance(app).configDao().insert(
                AppConfig(one, "One", "1.0", "", "[]", true, 0),
                AppConfig(two, "Two", "1.0", "", "[]", true, 0),
            )
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.recordFragment
        idleUntil("the Records tab") { main.binding.pager.currentItem == 2 }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().single()

        // By app (the stored mode), then by type; the imported logs are gone.
        idleUntil("the summary by app") { rows(fragment) == listOf(RecordShowPack(one, 3), RecordShowPack(two, 1)) }
        assertFalse(logOne.exists() || logTwo.exists())
        menu(fragment, R.id.toTypeShow)
        idleUntil("the summary by type") {
            rows(fragment) == listOf(RecordShowType(RecordType.Clipboard, 3), RecordShowType(RecordType.Toast, 1))
        }

        // A row opens the list of its type.
        val summary = fragment.contentView!!.recyclerView
        summary.measure(0, 0)
        summary.layout(0, 0, 1080, 1920)
        (summary.findViewHolderForAdapterPosition(0)!!.itemView as RecordPackView).container.performClick()
        val listIntent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(RecordActivity::class.java, listIntent).setup().get()
        val list = activity.binding.recyclerView
        idleUntil("the Clipboard list") { activity.adapter.itemCount == 3 }

        search(activity, "secret", false)
        idleUntil("the case-insensitive search") { activity.adapter.snapshot().items.map { it.packageName }.sorted() == listOf(one, two) }
        search(activity, "Secret", true)
        idleUntil("the case-sensitive search") { activity.adapter.itemCount == 1 }
        search(activity, "", false)
        idleUntil("the whole list again") { activity.adapter.itemCount == 3 }

        // Newest first: 10:03 plain text, 10:02 other secret, 10:00 Secret Token.
        (holder(list, 2).itemView as RecordItemLayout).mark.performClick()
        val dao = RecordDatabase.getInstance(app).actionRegistry()
        idleUntil("the mark") { io { dao.getMarkedRecords("type", "Clipboard").size } == 1 }
        idleUntil("the marked row") { activity.adapter.snapshot().items.count { it.isMark } == 1 }

        SwipeDeleteCallback(activity).onSwiped(holder(list, 0), ItemTouchHelper.RIGHT)
        idleUntil("the swipe deletion") { activity.adapter.itemCount == 2 }

        // A long press asks for the document; the marked record is written to it.
        val file = File(app.cacheDir, "marked.txt")
        (holder(list, 0).itemView as RecordItemLayout).container.performLongClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil("the export") {
            (Toaster.currentWindow?.contentView as? ToastView)?.card?.messageView?.text?.toString() ==
                app.getString(R.string.record_save_marked_record_tip)
        }
        val exported = file.readText()
        assertTrue(exported, exported.contains("Secret Token"))
        assertTrue(exported, !exported.contains("other secret"))

        // A record opens its detail: labelled rows and the JSON in the editor; it is now read.
        (holder(list, 1).itemView as RecordItemLayout).container.performClick()
        val detail = Robolectric.buildActivity(RecordDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil("the detail") { detail.binding.editor.text.toString().contains("Secret Token") }
        idleUntil("the detail rows") { detail.binding.recyclerView.adapter!!.itemCount == 4 }
        assertEquals(
            listOf("Type", "Write/read", "Content", "Call stack"),
            detail.recordViewModel.detailItems.value!!.map { it.title },
        )
        assertEquals("Secret Token", detail.recordViewModel.detailItems.value!![2].content)
        // A row's copy button puts its full content on the clipboard.
        val detailList = detail.binding.recyclerView
        detailList.measure(0, 0)
        detailList.layout(0, 0, 1080, 1920)
        val contentRow = detailList.findViewHolderForAdapterPosition(2) as records.SingleValueViewHolder
        contentRow.icon.performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("Secret Token", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Delete read takes the opened record, delete all the rest.
        menu(fragment, R.id.delete_read, confirm = true)
        idleUntil("delete read") {
            rows(fragment).toSet() == setOf(RecordShowType(RecordType.Clipboard, 1), RecordShowType(RecordType.Toast, 1))
        }
        menu(fragment, R.id.delete_all, confirm = true)
        idleUntil("delete all") { rows(fragment).isEmpty() }
    }
}
