/*
 * Base screen that applies the chosen locale and can show a floating window of live records.
 * showPrintFloat builds the window, routes its buttons to the companion's handlers through
 * dispatcher objects and posts a PeriodicUpdater on the main handler. readFileLogInsert scans the
 * logs and fills recordViewModel.recordsState, which updateData drains into mAdapter. dismissFloat
 * is the shared flag: false while the window is up, set true again by onPrimaryClick, which
 * onDestroy also calls.
 */
package me.galriZo.core.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config3.RecordEntity
import app.hook.ConfigScanner
import app.pkg.LocaleUtils
import app.ui.support.CheckChangeListener
import app.ui.support.OnClickDispatcher
import app.ui.support.PeriodicUpdater
import app.ui.support.RecordDetailLoader
import app.ui.support.ScrollToLastItem
import clicks.ClickHandler
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.databinding.WindowFloatBinding
import records.PrintAdapter
import tc.RecordViewModel

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {

    // The chosen language (AppSettings.language) is put on each screen's context as on the
    // Application's; the settings page recreates its activity after a change.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateContext(newBase))
    }

    // The records view model of this screen; app.ui.support.RecordDetailLoader loads through it.
    open val recordViewModel: RecordViewModel by viewModels()

    /**
     * Shows the formatted JSON of one record that RecordDetailLoader loaded.
     */
    open fun showRecordDetail(detail: String) {
    }

    // The floating window of live records: while it shows, PeriodicUpdater polls on handler.
    @JvmField
    var dismissFloat = true

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Lives as long as the activity, so records kept or cleared survive closing and reopening the
     * window.
     */
    val mAdapter = PrintAdapter()

    /** New records are read but not added to the window. */
    var pausePrint = false

    /**
     * Kept so readFileLogInsert can see whether the last read is done; lifecycleScope cancels it
     * when the screen is destroyed.
     */
    private var readJob: Job? = null

    /** Shows the window (the overlay permission is granted) and starts polling the record logs. */
    fun showPrintFloat() {
        // Returns at once while a window is up, so a second call never adds another window or poll
        // loop.
        if (!dismissFloat) return
        val root = WindowFloatBinding.inflate(layoutInflater).root
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter.registerAdapterDataObserver(ScrollToLastItem(this, recyclerView))
        root.findViewById<View>(R.id.close_window).setOnClickListener(OnClickDispatcher(this, 0))
        root.findViewById<View>(R.id.clear_record).setOnClickListener(OnClickDispatcher(this, 1))
        root.findViewById<View>(R.id.mini_window).setOnClickListener(OnClickDispatcher(this, 2))
        val pause = root.findViewById<ImageButton>(R.id.pause_print_record)
        pause.setOnClickListener(ClickHandler(this, 20, pause))
        root.findViewById<CheckBox>(R.id.dragEnable).setOnCheckedChangeListener(CheckChangeListener())
        // FLOAT_TAG is the handle the companion later uses to dismiss the window and switch
        // dragging.
        EasyFloat.with(this)
            .setTag(FLOAT_TAG)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setLayout(root)
            .show()
        dismissFloat = false
        handler.post(PeriodicUpdater(this))
    }

    /**
     * Imports the record logs of the apps with an enabled config, as the Records page does; the
     * new records go to recordViewModel.recordsState for updateData. A read still running skips
     * this poll.
     */
    fun readFileLogInsert() {
        // readJob?.isActive is null before the first poll, which is not true, so the first poll
        // always starts a read.
        if (readJob?.isActive == true) return
        val context = applicationContext
        readJob = lifecycleScope.launch {
            // Filled on the IO dispatcher but read only after withContext returns, so the check
            // below sees every record the scan added.
            val records = ArrayList<RecordEntity>()
            withContext(Dispatchers.IO) {
                val packages = AppDatabase.getInstance(context).configDao().getEnabledPackages()
                // Each list the scanner hands back is both inserted through the view model and
                // kept for the detail load below.
                ConfigScanner.primary.scanIterable(context, packages) { list ->
                    recordViewModel.insertRecords(list)
                    records.addAll(list)
                }
            }
            if (records.isNotEmpty()) RecordDetailLoader(this@BaseActivity).loadRecords(records)
        }
    }

    /** Takes the records read since the last poll and, unless paused, adds them to the window. */
    fun updateData() {
        val records = recordViewModel.recordsState.value
        if (records.isEmpty()) return
        // Reset right after the read, so each record reaches the window once: 5 new records give
        // one add of 5, and the next call returns at the empty check.
        recordViewModel.recordsState.value = emptyList()
        // Paused records are still taken out of the state above, so they are dropped, not kept for
        // resume.
        if (!pausePrint) mAdapter.add(records)
    }

    override fun onDestroy() {
        // The window's views belong to this screen, so the window goes with it.
        if (!dismissFloat) onPrimaryClick(this, window.decorView)
        super.onDestroy()
    }

    companion object {
        const val FLOAT_TAG = "print_float"

        /** Close: removes the window, which ends the polling. */
        @JvmStatic
        fun onPrimaryClick(activity: BaseActivity, view: View) {
            EasyFloat.dismiss(FLOAT_TAG)
            activity.dismissFloat = true
        }

        /** Clear: empties the window's list. */
        @JvmStatic
        fun onSecondaryClick(activity: BaseActivity, view: View) {
            activity.mAdapter.clear()
        }

        /** Minimize: folds the window to its title bar, or unfolds it. */
        @JvmStatic
        fun onTertiaryClick(activity: BaseActivity, view: View) {
            // view.rootView is the floating window's root, since the clicked button sits inside
            // it; a shown list hides together with the toolbar.
            val root = view.rootView
            val shown = root.findViewById<View>(R.id.recyclerView).isVisible
            root.findViewById<View>(R.id.recyclerView).isVisible = !shown
            root.findViewById<View>(R.id.bottom_tool).isVisible = !shown
        }

        /** Pause: stops or resumes adding records; the button shows what a click will do. */
        @JvmStatic
        fun handleClick(activity: BaseActivity, button: ImageButton, view: View) {
            // The flag flips first, so from running one click sets pausePrint true and shows the
            // resume icon.
            activity.pausePrint = !activity.pausePrint
            button.setImageResource(if (activity.pausePrint) R.drawable.ic_float_resume else R.drawable.ic_float_pause)
        }

        /** The drag toggle: the window moves with the finger only while it is on. */
        @JvmStatic
        fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
            EasyFloat.dragEnable(checked, FLOAT_TAG)
        }
    }
}
