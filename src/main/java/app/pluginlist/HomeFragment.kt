package app.pluginlist

import clicks.ClickHandler
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.batch.TemplateViewModel
import app.config.AppConfigCheckedItem
import app.config.AppConfigItem
import app.config4.ConfigImExportDialog
import app.core.DetailTask
import app.config3.AppConfig
import app.home.list.ItemAdapter
import app.main.callbacks.StorageAccessAction
import app.pkg.PackageUtils
import app.pkg.Toaster
import app.privilege.PrivilegeMode
import app.ui.support.BindingBackFragment
import app.util.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.databinding.FragmentHomeBinding
import me.galriZo.feature.config.ui.ConfigActivity
import me.galriZo.feature.main.ui.MainActivity
import me.galriZo.platform.shizuku.ShizukuServiceHolder
import pluginlist.AppItemTouchAction
import java.io.File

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
        ItemAdapter(AppItemMenuAction(this, 0), AppItemMenuAction(this, 1), AppItemMenuAction(this, 2), AppItemTouchAction(this))
    }

    val itemTouchHelper by lazy { ItemTouchHelper(ItemMoveCallback(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
    }

    override fun setupBindings() {
        binding.mainRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.mainRecycler.adapter = rowAdapter
        binding.sortDone.setOnClickListener(ClickHandler(binding, 10, this))
        // The FAB menu's buttons: add, paste, share and (any other action) the URL import.
        binding.addConfig.setOnClickListener(ButtonClickListener(this, 0))
        binding.importConfigsFromPaste.setOnClickListener(ButtonClickListener(this, 1))
        binding.shareConfigs.setOnClickListener(ButtonClickListener(this, 2))
        binding.importConfigsFromInternet.setOnClickListener(ButtonClickListener(this, 3))
        viewModel.appConfigs.observe(viewLifecycleOwner) { showConfigs(it) }
        setupExport()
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

    /** The row's delete button (AppItemMenuAction code 4): deletes the config, with a tip that offers to restore it. */
    fun openAppSettings(config: AppConfig) {
        if (urlFilter.value.needsFallback(config.packageName)) {
            viewModel.deleteConfig(config)
            val tip = Snackbar.make(binding.root, getString(R.string.home_delete_config_tip), Snackbar.LENGTH_LONG)
            // Above the bottom navigation, so it is not hidden behind it.
            tip.setAnchorView((activity as? MainActivity)?.binding?.bottomNav)
            tip.setAction(getString(R.string.home_undo_delete_config), ClickHandler(this, 9, config))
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

    /** The config export dialog with [config] alone, checked (AppItemMenuAction code 3, ActionDispatcher kind 10). */
    fun exportPlainConfig(config: AppConfig) {
        ConfigImExportDialog(toExportList(listOf(config), setOf(config.packageName)), 1)
            .show(requireActivity().supportFragmentManager, "export")
    }

    // Export: the share button, the plugin export's result and its install step.

    /** The export result dialog while it shows. */
    @JvmField
    var exportDialog: AlertDialog? = null

    @JvmField
    var exportApkPath: String? = null

    @JvmField
    var exportSigned = true

    @JvmField
    var exportWarning: String? = null

    /** A plugin APK waits to be installed or opened. */
    @JvmField
    var pendingExport = false

    /** Set while the page closes the export dialog itself, so the close is no failure. */
    @JvmField
    var dialogDismissedByUs = false

    /** Back from the page that allows installing apps, PluginExportHandler goes on. */
    val installPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PluginExportHandler(this)
    )

    private fun setupExport() {
        // The plugin export sheet sends its result through the activity's fragment manager.
        requireActivity().supportFragmentManager.setFragmentResultListener("export_plugin_result", viewLifecycleOwner) { _, bundle ->
            PluginExportHandler(this).handleExportBundle(bundle)
        }
    }

    /** Shows where the plugin APK went, with install (signed only) and open. */
    fun startExport(apkFile: File, warning: String?, signed: Boolean) {
        if (exportDialog?.isShowing != true) {
            val message = listOfNotNull(
                getString(R.string.plugin_export_done_message, apkFile.absolutePath),
                warning,
                if (signed) null else getString(R.string.plugin_export_unsigned)
            ).joinToString("\n\n")
            val dialog = AppUtils.createDialog(
                requireContext(),
                getString(R.string.plugin_export_done_title),
                message,
                if (signed) getString(R.string.plugin_export_install) else "",
                ExportFileAction(this, apkFile, 0),
                getString(R.string.dialog_cancel),
                {},
                getString(R.string.plugin_export_open),
                ExportFileAction(this, apkFile, 1),
                null,
                true
            )
            dialog.setOnDismissListener(DialogDismissListener(this))
            exportDialog = dialog
            dialog.show()
        }
        // From API 26 a signed plugin can only be installed once the app may install apps: its
        // settings page opens, and PluginExportHandler installs when the user comes back.
        if (signed && Build.VERSION.SDK_INT >= 26 && !requireContext().packageManager.canRequestPackageInstalls()) {
            installPermission.launch(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + requireContext().packageName))
            )
        }
    }

    /** Nothing is left to install. */
    fun onExportFailed() {
        pendingExport = false
        exportApkPath = null
        exportWarning = null
    }

    private fun exportUri(file: File): Uri =
        FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".tempfile", file)

    fun installApk(file: File) {
        pendingExport = false
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(exportUri(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startExportIntent(intent)
    }

    /** Hands the plugin APK to an app the user picks. */
    fun openPluginFile(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(exportUri(file), "*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startExportIntent(Intent.createChooser(intent, null))
    }

    private fun startExportIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toaster.toast(requireActivity(), getString(R.string.plugin_export_open_failed))
        }
    }

    companion object {
        /** The export lists' rows: the configs, those of [selected] packages checked. */
        @JvmStatic
        fun toExportList(configs: List<AppConfig>, selected: Set<String>): ArrayList<AppConfigCheckedItem> =
            configs.mapTo(ArrayList()) { AppConfigCheckedItem(it, it.packageName in selected) }
    }

    // Import: the paste and URL buttons (ButtonClickListener case 1 and its other actions).

    /** Imports the configs of a pasted text (one config or a list of them). */
    fun pasteUrl(text: String) {
        viewModel.showImported(requireActivity(), viewModel.importConfigs(text))
    }

    /**
     * ActionDispatcher kind 9: downloads the text at [url] (app.core.DetailTask kind 0: any failure
     * gives no text) and imports it.
     */
    fun importFromUrl(url: String) = lifecycleScope.launch {
        val text = withContext(Dispatchers.IO) { DetailTask(0, url).fetch() as String? }
        if (text == null) {
            Toaster.toast(requireActivity(), getString(R.string.import_config_download_failed))
        } else {
            pasteUrl(text)
        }
    }
}
