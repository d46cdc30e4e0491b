/*
 * One test walks from MainActivity's HomeFragment into ConfigActivity and back. Each activity
 * start is read from the intent Robolectric recorded and then built by hand, and the picker's
 * answer is injected with receiveResult. Dialogs are found by fragment tag and waited for until
 * resumed, because fragment transactions and list updates land through the main looper. At the end
 * the stored config is read from AppDatabase on the worker thread, its items are decoded with the
 * editor's serializer, and the Home list and a second editor are checked against it.
 */
package me.galriZo.feature.config.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigItem
import app.config.ui.ConfigViewHolder
import app.config3.AppConfig
import app.config4.ConfigEditDialog
import app.config4.HookModeGridPage
import app.home.list.ItemViewHolder
import app.pluginlist.HomeFragment
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.applist.ui.AppListActivity
import me.galriZo.feature.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * The config editor from the Home page: add opens it, the picker's result fills the card, items
 * are added (with the fields their hook mode uses), edited and deleted, and the saved config is
 * listed on Home and opens again from its row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConfigEditorTest {
    /**
     * A single worker thread for database reads, so stored() does not query on the main thread.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Obtained through the same getInstance call as the app, so the test reads whatever the editor
     * saved.
     */
    private val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).configDao()

    /**
     * Submits loadConfigs to the worker and blocks until the list comes back.
     */
    private fun stored(): List<AppConfig> = worker.submit<List<AppConfig>> { dao.loadConfigs() as List<AppConfig> }.get()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails with timed out once ten seconds pass; otherwise it idles the main looper and
            // sleeps 10 ms before checking again.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun row(recycler: RecyclerView, position: Int): ConfigViewHolder {
        // Waits until the RecyclerView has laid out a holder at that position before casting it.
        waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position) as ConfigViewHolder
    }

    private fun editDialog(activity: ConfigActivity, tag: String): ConfigEditDialog {
        // Waiting until the dialog is resumed ensures its binding exists before the test touches
        // the fields.
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag(tag) as ConfigEditDialog
    }

    /** Picks [mode] in the mode grid of [dialog]. */
    private fun pickMode(activity: ConfigActivity, dialog: ConfigEditDialog, mode: Int) {
        // The select button opens the mode grid under tag config. The cell at adapter position
        // mode is clicked, so the position stands for the mode number.
        dialog.binding.modeSelectButton.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("config")?.isResumed == true }
        val grid = (activity.supportFragmentManager.findFragmentByTag("config") as HookModeGridPage).requireView() as RecyclerView
        waitFor { grid.findViewHolderForAdapterPosition(mode) != null }
        grid.findViewHolderForAdapterPosition(mode)!!.itemView.performClick()
        // The grid's removal marks the moment the choice has reached the dialog and its fields
        // have been updated.
        waitFor { activity.supportFragmentManager.findFragmentByTag("config") == null }
    }

    @Test
    fun addsEditsDeletesAndSavesFromTheHomePage() {
        val app = RuntimeEnvironment.getApplication()
        // Starts MainActivity with the launcher intent, as the launcher would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val home = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitFor { home.supportFragmentManager.fragments.any { it is HomeFragment } }
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

        // Add: the editor for a new config.
        fragment.binding.addConfig.performClick()
        // nextStartedActivity takes the intent recorded by the add button; it is built into the
        // editor below.
        val start = shadowOf(home).nextStartedActivity
        assertEquals(ConfigActivity::class.java.name, start.component!!.className)
        // No bundle extra marks an editor for a new config.
        assertNull(start.getBundleExtra("bundle"))
        val editor = Robolectric.buildActivity(ConfigActivity::class.java, start).setup().get()
        val card = editor.binding.infoContainer.containerView

        // The card opens the picker; its result fills the card.
        editor.binding.infoContainer.performClick()
        // The recorded request is passed back unchanged to receiveResult, so the result reaches
        // the editor's callback for that request.
        val pick = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(AppListActivity::class.java.name, pick.component!!.className)
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
            Intent().putExtra("appName", "Demo").putExtra("packageName", "com.example.demo").putExtra("versionName", "1.2"))
        assertEquals("Demo", card.appName.text.toString())
        assertEquals("com.example.demo", card.packageName.text.toString())
        // contains is used because otherInfo holds more than the version.
        assertTrue(card.otherInfo.text.contains("1.2"))

        // Add an item: mode 0 (return value) uses class, method, params and value.
        editor.binding.addConfig.performClick()
        var dialog = editDialog(editor, "ADD")
        // A new item has nothing to delete, so the delete button stays hidden.
        assertEquals(View.GONE, dialog.binding.deleteConfig.visibility)
        assertEquals(View.VISIBLE, dialog.binding.methodNameInput.visibility)
        assertEquals(View.VISIBLE, dialog.binding.paramsTypeInput.visibility)
        assertEquals(View.VISIBLE, dialog.binding.resultValueInput.visibility)
        assertEquals(View.GONE, dialog.binding.fieldNameInput.visibility)
        // Mode 3 (static field value) adds the field, its class and the hook point; 4 no class.
        pickMode(editor, dialog, 3)
        assertEquals(View.VISIBLE, dialog.binding.fieldClassNameInput.visibility)
        assertEquals(View.VISIBLE, dialog.binding.hookPointInput.visibility)
        pickMode(editor, dialog, 4)
        assertEquals(View.GONE, dialog.binding.fieldClassNameInput.visibility)
        assertEquals(View.VISIBLE, dialog.binding.fieldNameInput.visibility)
        // Mode 2 (block the method) has no value.
        pickMode(editor, dialog, 2)
        assertEquals(View.GONE, dialog.binding.resultValueInput.visibility)
        assertEquals(View.GONE, dialog.binding.fieldNameInput.visibility)
        // Only class, method and params are filled in, which are the fields shown for mode 2.
        dialog.binding.classNameEdit.setText("com.example.Demo")
        dialog.binding.methodNameEdit.setText("check")
        dialog.binding.paramsTypeEdit.setText("int")
        dialog.binding.saveConfig.performClick()
        val recycler = editor.binding.recyclerView
        assertEquals("com.example.Demo", row(recycler, 0).nameLabel.text.toString())
        // The detail reads as the method name followed by the params in parentheses.
        assertEquals("check(int)", row(recycler, 0).detail.text.toString())
        // The tag is the mode's tip string followed by one space.
        assertEquals(editor.getString(me.galriZo.R.string.config_mode_tip_break) + " ", row(recycler, 0).tagView.text.toString())

        // Edit it from its row: a description.
        row(recycler, 0).itemView.performClick()
        dialog = editDialog(editor, "EDIT")
        // The EDIT dialog opens with the stored method name already in place.
        assertEquals("check", dialog.binding.methodNameEdit.text.toString())
        dialog.binding.configItemDescEdit.setText("skip the check")
        dialog.binding.saveConfig.performClick()
        // Waits for the row to show the new description as its note.
        waitFor { row(recycler, 0).noteView.text.toString() == "skip the check" }

        // A second item, deleted from its context menu.
        editor.binding.addConfig.performClick()
        dialog = editDialog(editor, "ADD")
        dialog.binding.classNameEdit.setText("com.example.Other")
        dialog.binding.saveConfig.performClick()
        // A long click on the second item shows an AlertDialog list; its entry at position 1
        // deletes the item.
        row(recycler, 1).itemView.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(null, 1, 0)
        // The count drops back to one, so com.example.Other is not part of the saved config.
        waitFor { recycler.adapter!!.itemCount == 1 }

        // Save and close: stored, and listed on Home.
        editor.binding.save.performClick()
        // Saving finishes the editor; the database is read only after that.
        waitFor { editor.isFinishing }
        // single fails if no stored config, or more than one, has this package.
        val saved = stored().single { it.packageName == "com.example.demo" }
        assertEquals("1.2", saved.versionName)
        val items = Json.decodeFromString(ConfigActivity.itemsSerializer, saved.configs)
        // Only the edited item remains: mode 2 from the grid, and the description stored as
        // remark.
        assertEquals(listOf(ConfigItem(mode = 2, className = "com.example.Demo", method = "check", params = "int", remark = "skip the check")), items)
        val list = fragment.binding.mainRecycler
        // Home is polled until its list holds the saved id; that list's index is then used as the
        // adapter position.
        waitFor { fragment.appList.any { it.config.id == saved.id } }
        val position = fragment.appList.indexOfFirst { it.config.id == saved.id }
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val homeRow = list.findViewHolderForAdapterPosition(position) as ItemViewHolder
        assertEquals("Demo", homeRow.appName.text.toString())

        // The row opens the editor with the config.
        (homeRow.itemView as SwipeItemView).container.performClick()
        // The intent recorded by that tap is built into a second editor, which must show the same
        // app and item.
        val again = Robolectric.buildActivity(ConfigActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Demo", again.binding.infoContainer.containerView.appName.text.toString())
        assertEquals("check(int)", row(again.binding.recyclerView, 0).detail.text.toString())
    }
}
