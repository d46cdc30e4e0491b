/*
 * Drives the main screen's extension page under Robolectric through one long scenario. Stored
 * configs become cards, newest first, and a tap opens the extension manager. Add goes to the app
 * picker, or to a template choice once a template exists. Templates created from the menu stay off
 * the cards, and a long press deletes a card that the snackbar's undo restores. Database calls run
 * on one worker thread. Because the page loads its data asynchronously, waitFor keeps draining the
 * main looper until a condition holds. touch sends real motion events through the window, and pick
 * answers the app picker's request.
 */
package app.dialog.handlers

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config3.ExtensionConfigEntity
import app.ui.TextInputRow
import app.ui.apps.AppViewHolder
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.extension.ui.ExtensionActivity
import me.galriZo.feature.main.ui.MainActivity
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
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExtensionFragmentTest {
    /**
     * One worker for every DAO call keeps those calls in order with each other.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).recordQueries()

    // Room refuses queries on the main thread, so the DAO is used from a worker.
    private fun stored(): List<ExtensionConfigEntity> = worker.submit<List<ExtensionConfigEntity>> { dao.getAll() }.get()

    /**
     * Gives up after 10 seconds; each round runs the main looper's pending work, then sleeps 10 ms
     * so background threads can progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Unbound positions give the text "null", so a comparison with the expected names fails until
     * every card is bound.
     */
    private fun cards(recycler: RecyclerView): List<String> = (0 until recycler.adapter!!.itemCount).map {
        (recycler.findViewHolderForAdapterPosition(it) as AppViewHolder?)?.appName?.text.toString()
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view of the type.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** A touch at the view's centre, sent through the window as a finger would; held for [hold] ms. */
    private fun touch(activity: Activity, view: View, hold: Long = 0) {
        // Window coordinates are what the decor view's dispatch expects; the touch point is the
        // view's centre from there.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advancing the paused main looper by hold ms lets the long-press timeout fire between
        // down and up whenever hold exceeds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Delivers the app picker's answer to the request the page made. */
    private fun pick(activity: MainActivity, appName: String, packageName: String) {
        // This takes the next activity started for a result, so each pick must come right after
        // the action that opened the picker.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("me.galriZo.feature.applist.ui.AppListActivity", request.component!!.className)
        assertTrue(request.getBooleanExtra("isFromAssist", false))
        // Routes an OK result with the app's name and package back to the page, as if the picker
        // had returned it.
        shadowOf(activity).receiveResult(
            request, Activity.RESULT_OK, Intent().putExtra("appName", appName).putExtra("packageName", packageName)
        )
    }

    @Test
    fun cardsTemplatesAndDeleteWithUndo() {
        worker.submit {
            dao.insert(
                ExtensionConfigEntity(appName = "One", packageName = "com.example.one"),
                ExtensionConfigEntity(appName = "Two", packageName = "com.example.two")
            )
        }.get()
        val app = RuntimeEnvironment.getApplication()
        // Starting with the launcher intent gives the activity the intent a normal app launch
        // would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.binding.bottomNav.findViewById<View>(R.id.assistFragment).performClick()
        // One second of looper time lets the tab switch and the pager's page change finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Pager index 1 is the assist page that the tab selected.
        assertEquals(1, activity.binding.pager.currentItem)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExtensionFragment>().first()
        val page = fragment.listView!!
        val recycler = page.recyclerView

        // Two stored configs, two cards, highest id first.
        waitFor { cards(recycler) == listOf("Two", "One") }
        // Once the cards are shown, the loading bar is gone.
        assertEquals(View.GONE, page.progressBar.visibility)

        // A tap opens the card's config in the extension manager.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap must start the activity at once, since nextStartedActivity is read without
        // waiting.
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ExtensionActivity::class.java.name, open.component!!.className)
        assertEquals("com.example.two", open.getParcelableExtra<ExtensionConfigEntity>("extensionConfig")!!.packageName)

        // Add with no templates: the app picker opens, and the picked app becomes a new card. The
        // taps go through the window, so a button under the bottom navigation would miss.
        touch(activity, page.addConfig)
        // The picked app is stored and shown on top, because it has the highest id.
        pick(activity, "Three", "com.example.three")
        waitFor { cards(recycler) == listOf("Three", "Two", "One") }

        // A template from the menu goes to the template list (and its sheet), not to the cards.
        shadowOf(activity).clickMenuItem(R.id.create_model)
        // The menu item opens a naming dialog; its text row receives the template name before the
        // positive button saves it.
        val create = ShadowDialog.getLatestDialog() as AlertDialog
        find(create.window!!.decorView, TextInputRow::class.java)!!.editText.setText("Base")
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { fragment.templates.map { it.appName } == listOf("Base") }
        // Still three cards: the new template did not join the card list.
        assertEquals(3, recycler.adapter!!.itemCount)
        shadowOf(activity).clickMenuItem(R.id.show_model)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("model") as ExtensionFragment2
        waitFor { (sheet.view as ListView).adapter?.count == 1 }
        assertEquals("Base", (sheet.view as ListView).adapter.getItem(0))
        sheet.dismiss()

        // With a template, add (after switching tabs) offers it first; the picked app gets a copy
        // and the template stays.
        activity.binding.bottomNav.findViewById<View>(R.id.homeFragment).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.bottomNav.findViewById<View>(R.id.assistFragment).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(activity, page.addConfig)
        val select = ShadowDialog.getLatestDialog() as AlertDialog
        find(select.window!!.decorView, ListView::class.java)!!.performItemClick(null, 0, 0)
        pick(activity, "Four", "com.example.four")
        waitFor { cards(recycler) == listOf("Four", "Three", "Two", "One") }
        // Stored order is by id: Four is newest, then the Base template, which stays stored after
        // its copy was made.
        assertEquals(listOf("Four", "Base", "Three", "Two", "One"), stored().map { it.appName })
        // The template row keeps its fixed package-name string.
        assertEquals("模板配置", stored()[1].packageName)

        // A long press deletes a card; the tip's undo brings it back.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Both the cards and the store drop to four, so the delete reaches the database.
        waitFor { cards(recycler) == listOf("Three", "Two", "One") && stored().size == 4 }
        // Clicking the snackbar's action button, found by Material's id, is the undo.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // Undo puts the card back at the top and the row back in the store.
        waitFor { cards(recycler) == listOf("Four", "Three", "Two", "One") && stored().size == 5 }

        // A long press on add skips the templates and opens the app picker.
        touch(activity, page.addConfig, ViewConfiguration.getLongPressTimeout() + 100L)
        // Holding 100 ms past the system long-press timeout makes the press a long press.
        pick(activity, "Five", "com.example.five")
        waitFor { cards(recycler) == listOf("Five", "Four", "Three", "Two", "One") }
    }
}
