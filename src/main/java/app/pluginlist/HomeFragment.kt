package app.pluginlist

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.batch.TemplateViewModel
import app.config.AppConfigItem
import app.config3.AppConfig
import app.home.list.ItemAdapter
import app.main.callbacks.StorageAccessAction
import app.pkg.PackageUtils
import app.privilege.PrivilegeMode
import app.ui.support.BindingBackFragment
import com.google.android.material.snackbar.Snackbar
import com.topjohnwu.superuser.Shell
import me.galriZo.R
import me.galriZo.databinding.FragmentHomeBinding
import me.galriZo.feature.config.ui.ConfigActivity
import me.galriZo.feature.main.ui.MainActivity
import me.galriZo.platform.shizuku.ShizukuServiceHolder
import pluginlist.AppItemTouchAction

/**
 * Page 0 of the start screen: the user's hook configs, one row per app.
 */
class HomeFragment : BindingBackFragment<FragmentHomeBinding>() {

    val viewModel: TemplateViewModel by activityViewModels()

    /** The store the configs are written to for the hooked apps. */
    @JvmField
    val urlFilter = lazy { viewModel.configStore }

    /** The rows shown; ItemMoveCallback swaps rows in it while they are dragged. */
    @JvmField
    var appList = ArrayList<AppConfigItem>()

    /** While the rows are sorted they show drag handles in place of their switches. */
    @JvmField
    var editMode = false

    /** No context menu while the rows are sorted. */
    @JvmField
    var menuBlocked = false

    /** Whether the FAB menu shows; ScrollListener's Home kind hides it on scrolling down. */
    @JvmField
    var fabVisible = true

    /** How far ScrollListener's Home kind moves the FAB menu down to hide it. */
    @JvmField
    var fabHiddenY = 0f

    /** The config whose context menu was opened last. */
    @JvmField
    var selectedApp: AppConfig? = null

    val rowAdapter by lazy {
        ItemAdapter(HomeRowAction(this, 0), HomeRowAction(this, 1), HomeRowAction(this, 2), AppItemTouchAction(this))
    }

    val itemTouchHelper by lazy { ItemTouchHelper(ItemMoveCallback(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
    }

    override fun setupBindings() {
        binding.mainRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.mainRecycler.adapter = rowAdapter
        binding.sortDone.setOnClickListener(HomeClickHandler(binding, 10, this))
        // ButtonClickListener case 0: the config editor for a new config.
        binding.addConfig.setOnClickListener { startActivity(Intent(activity, ConfigActivity::class.java).putExtra("bundle", null as Bundle?)) }
        viewModel.appConfigs.observe(viewLifecycleOwner) { showConfigs(it) }
    }

    /** Shows the stored configs; the empty tip when there are none. */
    fun showConfigs(configs: List<AppConfig>) {
        appList = configs.mapTo(ArrayList()) { AppConfigItem(it, editMode) }
        rowAdapter.submitList(appList)
        menuBlocked = editMode
        // Rows can be dragged only while sorted.
        itemTouchHelper.attachToRecyclerView(if (editMode) binding.mainRecycler else null)
        binding.progressBar.visibility = View.GONE
        binding.emptyTip.visibility = if (appList.isEmpty()) View.VISIBLE else View.GONE
        binding.mainRecycler.visibility = if (appList.isEmpty()) View.GONE else View.VISIBLE
        binding.sortDone.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.fab.visibility = if (editMode) View.GONE else View.VISIBLE
    }

    /** Starts sorting the rows; sort_done stores the new order. */
    fun startSort() {
        editMode = true
        showConfigs(appList.map { it.config })
    }

    /**
     * Deletes a config, with a tip that offers to restore it (AppItemMenuAction names this
     * openAppSettings).
     */
    fun deleteConfig(config: AppConfig) {
        if (urlFilter.value.needsFallback(config.packageName)) {
            viewModel.deleteConfig(config)
            val tip = Snackbar.make(binding.root, getString(R.string.home_delete_config_tip), Snackbar.LENGTH_LONG)
            // Above the bottom navigation, so it is not hidden behind it.
            tip.setAnchorView((activity as? MainActivity)?.binding?.bottomNav)
            tip.setAction(getString(R.string.home_undo_delete_config), HomeClickHandler(this, 9, config))
            tip.show()
        } else {
            requestPermission()
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val config = selectedApp ?: return false
        when (item.itemId) {
            R.id.menu_launch -> PackageUtils.launchApp(requireContext(), config.packageName)
            R.id.menu_relaunch -> relaunch(config.packageName)
            R.id.menu_sort -> startSort()
            else -> return false
        }
        return true
    }

    /** Stops the app and starts it again: through the shell with Root, the file service with Shizuku. */
    private fun relaunch(packageName: String) {
        val className = PackageUtils.packageManager().getLaunchIntentForPackage(packageName)
            ?.component?.className ?: return
        if (PrivilegeMode.isRoot()) {
            Shell.cmd("am force-stop $packageName", "am start $packageName/$className").exec()
        } else if (PrivilegeMode.isShizuku()) {
            ShizukuServiceHolder.service?.reLaunchApp(packageName, className)
        }
    }

    /** Asks for the Android/media folder (API 30 and up), as the start screen does. */
    fun updatePluginScopesAsync() {
        StorageAccessAction(requireActivity() as MainActivity, 0).invoke()
    }

    /** Asks for the storage permissions (below API 30), as the start screen does. */
    fun loadInstalledPlugins() {
        StorageAccessAction(requireActivity() as MainActivity, 2).invoke()
    }

    /** Back ends sorting; otherwise it goes on to the activity. */
    override fun onBackPressed(): Boolean {
        if (editMode) {
            binding.sortDone.performClick()
            return true
        }
        resetBackCallback()
        return false
    }

    override fun onStopBackHandling() {
        onBackPressedCallback.isEnabled = false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    /** A row's click and its edit button (AppItemMenuAction codes 0 and 2): the config editor with the config. */
    fun exportPluginApk(config: AppConfig) {
        val intent = Intent(activity, ConfigActivity::class.java)
        intent.putExtra("bundle", bundleOf("config" to config))
        startActivity(intent)
    }
}
