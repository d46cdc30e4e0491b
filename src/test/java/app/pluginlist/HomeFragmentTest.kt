/*
 * Drives MainActivity's Home page against the app database through a chain of steps. Two configs
 * are inserted, then the test reads the rows, flips a switch, opens the share dialog, enters sort
 * mode and drags a row, and deletes with undo. After each step it checks both what Room holds,
 * through stored(), and what the RecyclerView shows. The steps build on each other: row 0 is
 * package two until the drag swaps the rows, and later enable assertions reflect the earlier
 * switch click. Loads and writes finish asynchronously, so every check waits in waitFor, which
 * pumps the main looper.
 */
package app.pluginlist

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppConfig
import app.config4.ConfigImExportDialog
import app.home.list.ItemViewHolder
import me.galriZo.feature.main.ui.MainActivity
import me.galriZo.data.local.db.AppDatabase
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
import widget.SwipeItemView
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {
    /**
     * One thread keeps DAO calls in order, and each caller blocks on get() for the result.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).configDao()

    // Room refuses queries on the main thread, so the DAO is used from a worker.
    private fun stored(): List<AppConfig> = worker.submit<List<AppConfig>> { dao.loadConfigs() as List<AppConfig> }.get()

    /**
     * Runs pending main-looper tasks between checks and fails after ten seconds. The sleep lets
     * the worker and the database threads make progress.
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
     * The cast throws when no holder is laid out at that position, so callers wait for the
     * position first.
     */
    private fun row(recycler: RecyclerView, position: Int) =
        recycler.findViewHolderForAdapterPosition(position) as ItemViewHolder

    @Test
    fun listsTogglesSortsAndDeletesConfigs() {
        worker.submit {
            dao.insert(
                AppConfig("com.example.one", "One", "1.0", "first", "[]", true, 0),
                AppConfig("com.example.two", "Two", "2.0", "second", "[]", true, 0)
            )
        }.get()
        // The start screen; its first page is Home.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is HomeFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Pager page 0 must be current, confirming the start screen shows Home.
        assertEquals(0, activity.binding.pager.currentItem)
        val binding = fragment.binding
        val recycler = binding.mainRecycler

        // Both configs, highest id first, with their app names.
        waitFor { recycler.findViewHolderForAdapterPosition(1) != null }
        // Two was inserted after One in the same call, so with the highest id first it takes
        // position 0.
        assertEquals("Two", row(recycler, 0).appName.text.toString())
        assertEquals("One", row(recycler, 1).appName.text.toString())
        assertEquals(View.GONE, binding.emptyTip.visibility)

        // The switch stores enable.
        row(recycler, 0).switchView.isPressed = true
        // The switch is marked pressed before the click, as a real touch would leave it.
        row(recycler, 0).switchView.performClick()
        // Only the clicked config may change: the second stored config must keep its enable flag.
        waitFor { !stored()[0].enable }
        assertTrue(stored()[1].enable)

        // The row's share button: the export-type dialog's plain choice exports this config alone.
        (row(recycler, 0).itemView as SwipeItemView).shareConfig.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Idling runs the fragment transaction that adds the "export" dialog before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val export = activity.supportFragmentManager.findFragmentByTag("export") as ConfigImExportDialog
        // Exactly one item, package two, checked: sharing from a row limits the export to that
        // config.
        assertEquals(listOf("com.example.two" to true), export.items.map { it.plugin.packageName to it.checked })
        export.dismiss()

        // Sort from the row's context menu (the apps are not installed: the menu has Sort alone).
        (row(recycler, 0).itemView as SwipeItemView).container.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick with a null view and position 0 picks the menu's first entry, Sort.
        menu.listView.performItemClick(null, 0, 0)
        // Sort mode is on once the drag handles show; sortDone is the button that ends it.
        waitFor { row(recycler, 0).dragImage.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.sortDone.visibility)

        // Drag the first row by its handle below the second.
        drag(recycler, row(recycler, 0).dragImage, recycler.height / 2f)
        // The new order is checked on screen first; the wait after sortDone checks it in the
        // database.
        assertEquals("One", row(recycler, 0).appName.text.toString())
        binding.sortDone.performClick()
        // Stored order must now start with package one, and sortDone must hide once sort mode
        // ends.
        waitFor { stored()[0].packageName == "com.example.one" && binding.sortDone.visibility == View.GONE }
        // Two, disabled earlier, now comes second in stored order, so its enable flag moved with
        // its config.
        assertFalse(stored()[1].enable)

        // Delete, undo, then delete both: the empty tip shows.
        (row(recycler, 0).itemView as SwipeItemView).deleteConfig.performClick()
        // The delete must leave one row in both the database and the adapter, and it shows a
        // snackbar whose action is undo.
        waitFor { stored().size == 1 && recycler.adapter!!.itemCount == 1 }
        // The material snackbar's action button undoes the delete; both the stored config and the
        // row must come back.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { stored().size == 2 && recycler.adapter!!.itemCount == 2 }
        (row(recycler, 1).itemView as SwipeItemView).deleteConfig.performClick()
        // Only the adapter is awaited here; the last wait checks the database once both rows are
        // deleted.
        waitFor { recycler.adapter!!.itemCount == 1 }
        (row(recycler, 0).itemView as SwipeItemView).deleteConfig.performClick()
        waitFor { stored().isEmpty() && binding.emptyTip.visibility == View.VISIBLE }
    }

    /** Presses [handle], moves the finger down by [distance] in steps, and lifts it. */
    private fun drag(recycler: RecyclerView, handle: View, distance: Float) {
        // Coordinates are made relative to the RecyclerView, because dispatchTouchEvent takes
        // points in the view's own space. The point is the handle's centre.
        val origin = IntArray(2).also { recycler.getLocationInWindow(it) }
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        // All events share one down time, as one gesture must, with event times 16 ms apart.
        val time = SystemClock.uptimeMillis()
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves of a tenth of the distance each: for a distance of 300 the finger goes 30 px
        // per step. Idling after each step lets the list react before the next.
        for (step in 1..10) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + distance * step / 10, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The up event lands at the full distance, 200 ms after the down.
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + distance, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
