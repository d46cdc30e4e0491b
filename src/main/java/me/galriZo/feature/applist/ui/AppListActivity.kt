/*
 * Shows an app list in a tabbed pager with pull-to-refresh, search and a sort dialog, backed by
 * AppListViewModel. onCreate wires the views and registers an AppListResultCallback observer on
 * pendingState. It then restores the saved sort mode and reverse flag from AppSettings and asks
 * the view model to load apps with them. The sort dialog reads sortMode and reverseSort to preset
 * its controls. Its listeners and buttons are handed this activity, so those two fields are the
 * sort state shared between the dialog and later loads.
 */
package me.galriZo.feature.applist.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.appcompat.widget.SearchView
import app.applist.ui.AppListLoader
import app.applist.ui.AppListResultCallback
import app.applist.ui.SortModeListener
import mainui.MainPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dialog.showDialog
import app.list.AppListViewModel
import listener.CheckedToggleListener
import me.galriZo.R
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityAppListBinding
import littleWhiteDuck.AppSettings
import app.ui.ClickDispatcher
import app.wrapper.MultiTypeHolder

class AppListActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0;
    }
    val viewModel by viewModels<AppListViewModel>()
    val prefs by lazy {
        AppSettings(this)
    }
    @JvmField
    var sortMode = 0

    @JvmField
    var reverseSort = false
    var lastBackPress = 0L
    lateinit var binding: ActivityAppListBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Property initializers run at construction, so isFromAssist, declared further down,
        // already holds false before this assignment.
        isFromAssist = intent.getBooleanExtra("isFromAssist", false)
        binding.swipeRefresh.isRefreshing = true
        with(binding.viewPager) {
            adapter = MainPagerAdapter(
                supportFragmentManager,
                lifecycle,
                1
            )
            // ViewPager2 keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
        }
        binding.tabs.let { tabs ->
            val tabMediator = TabLayoutMediator(
                tabs,
                binding.viewPager,
                AppListLoader(binding, this)
            )
            tabMediator.attach()
        }
        binding.swipeRefresh.setOnRefreshListener(AppListLoader(this))
        binding.toolbar.setOnClickListener(ClickDispatcher(9,this))
        viewModel.pendingState.observe(this, Observer(AppListResultCallback(this, 0)))
        // The stored settings are read before loadApps, so the first load uses the saved order
        // rather than the field defaults of 0 and false.
        sortMode = prefs.sortMode
        reverseSort = prefs.reverseSort
        viewModel.loadApps(sortMode, reverseSort)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_app_list, menu)
        val searchItem = menu.findItem(R.id.app_bar_search)
        // The cast throws ClassCastException if the search menu item does not carry a SearchView
        // action view.
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search_hint)
        searchView.setOnQueryTextListener(MultiTypeHolder(16,this))

        return true
    }

    var isFromAssist = false
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.app_list_sort_settings -> {
                val view = layoutInflater.inflate(R.layout.app_list_sort_settings, null).also {
                    val radioGroup = it.findViewById<RadioGroup>(R.id.radio_settings)
                    // The listener is attached before a button is pre-checked, so checking the
                    // current mode below also invokes SortModeListener with that mode.
                    radioGroup.setOnCheckedChangeListener(SortModeListener(this))
                    when (sortMode) {
                        0 -> {
                            radioGroup.findViewById<RadioButton>(R.id.app_name).isChecked = true
                        }
                        1 -> {
                            radioGroup.findViewById<RadioButton>(R.id.package_name).isChecked = true
                        }
                        2 -> {
                            radioGroup.findViewById<RadioButton>(R.id.installed_time).isChecked =
                                true
                        }
                        else -> {
                            radioGroup.findViewById<RadioButton>(R.id.target_api).isChecked = true
                        }
                    }
                    val reverse = it.findViewById<CheckBox>(R.id.reverse_sort)
                    // This listener is also attached before isChecked is set. CompoundButton only
                    // notifies on an actual change, so it fires here only when reverseSort differs
                    // from the layout's initial state.
                    reverse.setOnCheckedChangeListener(CheckedToggleListener(this,1))
                    reverse.isChecked = reverseSort
                }
                showDialog(
                    title = getString(R.string.app_list_sort_dialog_title),
                    view = view,
                    positiveText = getString(R.string.app_list_sort_dialog_confirm),
                    onPositive = AppListResultCallback(this, 1),
                    negativeText = getString(R.string.app_list_sort_dialog_cancel),
                    onNegative = AppListResultCallback(this, 2)
                ).show()
            }
        }
        // Every item, handled or not, is reported as consumed, so the superclass handler is never
        // reached.
        return true
    }
}
