/*
 * Shows a swipe-refreshable list of record summaries and lets the user open, delete or bulk-delete
 * them. Every change goes through loadRecords, which cancels the previous job, runs an optional
 * action in the view lifecycle scope, reimports records on the IO dispatcher and then stops the
 * refresh indicator. The view model's loading and filterItems live data drive the indicator and
 * the adapter, so the list redraws whenever a load publishes new items. The toAppShow and
 * toTypeShow menu items flip the PrivilegeMode flag and reload when it changes.
 */
package welvevo

import android.content.Context
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.util.performBlocking
import base.BaseFragment
import app.batch.TemplateViewModel
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.config.RecordShowPack
import app.config.RecordShowType
import app.dialog.handlers.ObserverAdapter
import app.hook.ConfigScanner
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity
import app.privilege.PrivilegeMode
import app.util2.QueryTemplate
import app.util.AppUtils
import records2.RecordItemAdapter
import tc.RecordViewModel
import widget.RecordView

@Suppress("UNCHECKED_CAST")
class RecordFragment : BaseFragment<RecordView>() {

    private val batchViewModel: TemplateViewModel by activityViewModels()
    /**
     * Scoped to the hosting activity, so other fragments of the same activity get this same
     * instance.
     */
    private val recordViewModel: RecordViewModel by activityViewModels()
    /**
     * Looked up in the activity on first use, so it must not be read before the fragment is
     * attached; onResume is its only reader.
     */
    private val bottomNavigation: BottomNavigationView by lazy {
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav)
    }
    /**
     * Holds two delegates, one for RecordShowType rows and one for RecordShowPack rows, registered
     * in setupViews.
     */
    private val adapterMap = MultiTypeAdapter()
    /**
     * The current load; at most one runs, since each new load and onDestroyView cancel it.
     */
    private var job: Job? = null
    /**
     * Set by buildItemMenu when a context menu opens and read when a menu entry is chosen; it is
     * not cleared after the menu closes.
     */
    private var selectedItem: Any? = null

    override fun createView(): View {
        return RecordView(requireContext())
    }

    /**
     * Only the delete entry is handled; with no selected item it still returns true but deletes
     * nothing, and false passes other entries on.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_record_summary_delete) {
            selectedItem?.let { o ->
                loadRecords({ recordViewModel.delete(o) }, true)
            }
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Drops the reference too, so the next view does not cancel a job from the old one.
        job?.cancel()
        job = null
        super.onDestroyView()
    }

    fun buildItemMenu(item: Any, menu: ContextMenu) {
        selectedItem = item
        requireActivity().menuInflater.inflate(R.menu.menu_record_summary_item, menu)
        // Type rows are titled from their label resource and package rows by package name; any
        // other item gets an empty label and no header.
        val label = when (item) {
            is RecordShowType -> getString(item.type.label)
            is RecordShowPack -> item.packageName
            else -> ""
        }
        if (label.isNotEmpty()) {
            menu.setHeaderTitle(label)
        }
    }

    override fun setupViews() {
        // Turning the indicator on here makes the check below true, so the first load always runs
        // when the view is set up.
        contentView!!.swipeRefreshLayout.isRefreshing = true
        contentView!!.progressBar.show()

        recordViewModel.loading.observe(viewLifecycleOwner, ObserverAdapter(
            { loading ->
                contentView!!.swipeRefreshLayout.isRefreshing = loading as Boolean
                // The progress bar is only hidden, never shown again, once loading reports false.
                if (!loading) {
                    contentView!!.progressBar.hide()
                }
            },
            6
        ))

        if (contentView!!.swipeRefreshLayout.isRefreshing) {
            loadRecords(null, true)
        }

        // The summary rows come from the view model after each load.
        recordViewModel.filterItems.observe(viewLifecycleOwner) { items ->
            adapterMap.items = items
            // Redraws every row, since the adapter gets no per-item diff.
            adapterMap.notifyDataSetChanged()
        }

        // The first callback opens the detail screen, the second deletes after confirmation, the
        // third fills the context menu.
        val typeDelegate = RecordItemAdapter(
            { item: RecordShowType -> (requireActivity() as MainActivity).showRecordDetail(item) },
            { item: RecordShowType ->
                AppUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.record_warn_dialog_title),
                    getString(item.type.label),
                    { loadRecords({ recordViewModel.delete(item) }, true) }
                )
            },
            { item: RecordShowType, menu: ContextMenu -> buildItemMenu(item, menu) },
            1
        )
        // The cast is unchecked, which is why the class carries the UNCHECKED_CAST suppression.
        adapterMap.register(RecordShowType::class.java, typeDelegate as ItemViewDelegate<RecordShowType, *>)

        val packDelegate = RecordItemAdapter(
            { item: RecordShowPack -> (requireActivity() as MainActivity).showRecordDetail(item) },
            { item: RecordShowPack ->
                AppUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.record_warn_dialog_title),
                    item.packageName,
                    { loadRecords({ recordViewModel.delete(item) }, true) }
                )
            },
            { item: RecordShowPack, menu: ContextMenu -> buildItemMenu(item, menu) },
            0
        )
        adapterMap.register(RecordShowPack::class.java, packDelegate as ItemViewDelegate<RecordShowPack, *>)

        contentView!!.recyclerView.apply {
            adapter = adapterMap
            layoutManager = LinearLayoutManager(requireContext())
        }

        // A pull reloads without any action before it.
        contentView!!.swipeRefreshLayout.setOnRefreshListener { loadRecords(null, true) }
    }

    // Runs the optional action, then reloads the records; the previous load is cancelled first.
    private fun loadRecords(action: (suspend () -> Unit)? = null, resetRefreshing: Boolean = true) {
        // onResume passes false, so its reload runs without turning the indicator on.
        if (!contentView!!.swipeRefreshLayout.isRefreshing && resetRefreshing) {
            contentView!!.swipeRefreshLayout.isRefreshing = true
        }
        // Taken before launching so the IO work does not need the fragment to stay attached.
        val applicationContext = requireContext().applicationContext
        // A cancelled job skips its own indicator reset, so the new job is left to clear it.
        job?.cancel()
        job = viewLifecycleOwner.lifecycleScope.launch {
            action?.invoke()
            loadRecordsIn(applicationContext)
            // Safe calls because contentView may already be null when the job finishes.
            contentView?.swipeRefreshLayout?.isRefreshing = false
            contentView?.progressBar?.hide()
        }
    }

    private suspend fun loadRecordsIn(context: Context) {
        // The records of the apps with an enabled config or extension are imported, then the
        // summary is counted again.
        withContext(Dispatchers.IO) {
            // The result is cast to a list of strings without a check.
            val records = performBlocking(AppDatabase.getInstance(context), true, false, QueryTemplate(16)) as List<String>
            // Each list the scanner yields is passed to insertRecords.
            ConfigScanner.primary.scanIterable(context, records) { list -> recordViewModel.insertRecords(list) }
            // Recounts after the inserts so the filterItems observer receives the updated rows.
            recordViewModel.loadFilterItems()
        }
    }


    /**
     * Returns true for every item, including unknown ids and startFloat, which falls through to
     * the final return.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.delete_all -> {
                AppUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.record_warn_dialog_title),
                    getString(R.string.record_warn_dialog_message_delete_all),
                    { loadRecords({ recordViewModel.deleteAll() }, true) }
                )
                return true
            }

            R.id.delete_read -> {
                AppUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.record_warn_dialog_title),
                    getString(R.string.record_warn_dialog_message_delete_read),
                    { loadRecords({ recordViewModel.deleteRead() }, true) }
                )
                return true
            }

            R.id.toAppShow -> {
                // Reloads only when the flag actually changes, so choosing the already active mode
                // does not reload.
                if (PrivilegeMode.instance().isEnabled) {
                    PrivilegeMode.instance().isEnabled = false
                    loadRecords(null, true)
                }
                item.isChecked = !item.isChecked
                return true
            }

            R.id.toTypeShow -> {
                if (!PrivilegeMode.instance().isEnabled) {
                    PrivilegeMode.instance().isEnabled = true
                    loadRecords(null, true)
                }
                item.isChecked = !item.isChecked
                return true
            }

            R.id.startFloat -> {
                (requireActivity() as MainActivity).initPrintFloat()
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_record_fragment, menu)
        // Checks the menu item matching the current flag, so the options menu reflects the last
        // chosen mode.
        if (PrivilegeMode.instance().isEnabled) {
            menu.findItem(R.id.toTypeShow).isChecked = true
        } else {
            menu.findItem(R.id.toAppShow).isChecked = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload while a load is already showing the indicator, as on the first resume
        // after setupViews.
        if (!contentView!!.swipeRefreshLayout.isRefreshing) {
            loadRecords(null, false)
        }
        // The bottom navigation must sit in a CoordinatorLayout with HideViewOnScrollBehavior;
        // otherwise onResume throws IllegalArgumentException.
        val layoutParams = bottomNavigation.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is HideViewOnScrollBehavior<*>) {
                behavior.setViewEdge(1)
                @Suppress("UNCHECKED_CAST")
                (behavior as HideViewOnScrollBehavior<View>).slideIn(bottomNavigation)
            } else {
                throw IllegalArgumentException("The view is not associated with HideViewOnScrollBehavior")
            }
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
    }
}
