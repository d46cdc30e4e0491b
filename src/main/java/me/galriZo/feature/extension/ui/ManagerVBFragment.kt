package me.galriZo.feature.extension.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ExtGlobalConfig
import app.config.FileMonitorState
import app.config3.ExtensionConfigEntity
import app.dialog.handlers.ExtensionHeaderItem
import app.dialog.handlers.ExtensionItem
import app.dialog.handlers.ItemBinder
import app.dialog.handlers.RowBinder
import app.dialog.handlers.ExtensionSubItem
import app.dialog.handlers.ExtensionSubNextItem
import app.dialog.handlers.FragmentCallback
import app.dialog.handlers.FragmentMenuCallback
import app.dialog.handlers.FragmentSupplier
import app.dialog.handlers.TextBinder
import app.dialog.handlers.ToggleCallback
import app.dialog.handlers.UiTask
import app.dialog.handlers.WindowInsetsHandler
import app.hook.UrlFilter
import app.pkg.Toaster
import app.privilege.PrivilegeMode
import app.util.AppUtils
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import db.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.databinding.FragmentExtensionManagerBinding
import viewmodel.ExtensionViewModel

/**
 * The extension manager of one app: a switch row per extension (a tap on its text opens the
 * extension's screen), the web options, and the record settings. The edited config lives in the
 * activity's ExtensionViewModel; saving stores it as the entity's JSON and writes it for the app.
 */
class ManagerVBFragment : Fragment() {
    lateinit var binding: FragmentExtensionManagerBinding

    /** The extension config being managed, from the "EXTENSION_CONFIG" argument. */
    @Suppress("UNCHECKED_CAST")
    val targetApp: ExtensionConfigEntity by lazy(FragmentSupplier(this, 1) as () -> ExtensionConfigEntity)

    @Suppress("UNCHECKED_CAST")
    private val configStore: UrlFilter by lazy(FragmentSupplier(this, 2) as () -> UrlFilter)

    private val viewModel: ExtensionViewModel by activityViewModels()

    /** The file monitor's part as last seen in the view model (FragmentCallback type 0 keeps it). */
    lateinit var monitorState: FileMonitorState

    private val adapter = MultiTypeAdapter()

    private val loadingDialog by lazy { LoadingDialog(requireActivity(), "loading...") }

    /** Asks for the Android/media tree (Normal mode), so the config can be written for the app. */
    @JvmField
    val treeLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        WindowInsetsHandler(this).onActivityResult(it ?: Uri.EMPTY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.state.value == null) {
            val config = ExtGlobalConfig.parse(targetApp.config)
            viewModel.extConfig = config
            viewModel.mutableState.value = FileMonitorState(config.fileMonitor)
        }
        monitorState = viewModel.state.value!!
        val update = FragmentCallback(this, 0)
        viewModel.state.observe(this) { update.invoke(it) }
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Unsaved changes are offered for saving before the manager closes.
            if (currentJson() == savedJson()) {
                dismiss()
            } else {
                AppUtils.showSaveConfirmDialog(
                    requireContext(),
                    { saveManagerConfig(true) },
                    { dismiss() },
                    { saveManagerConfig(false) }
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExtensionManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsHandler(this))
        adapter.register(
            ExtensionSubItem::class.java,
            ItemBinder(ToggleCallback(this, 0), FragmentCallback(this, 4), 0) as ItemViewDelegate<ExtensionSubItem, *>
        )
        adapter.register(ExtensionItem::class.java, RowBinder(ToggleCallback(this, 1), 0) as ItemViewDelegate<ExtensionItem, *>)
        adapter.register(
            ExtensionSubNextItem::class.java,
            RowBinder(FragmentCallback(this, 5), 1) as ItemViewDelegate<ExtensionSubNextItem, *>
        )
        adapter.register(ExtensionHeaderItem::class.java, TextBinder(1) as ItemViewDelegate<ExtensionHeaderItem, *>)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        reload()
        requireActivity().addMenuProvider(FragmentMenuCallback(5, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** Rebuilds the rows from the edited config. */
    fun reload() {
        val config = viewModel.extConfig
        adapter.items = listOf(
            ExtensionHeaderItem(getString(R.string.extension_header_extensions)),
            ExtensionSubItem(getString(R.string.extension_clipboard), config.clipboard.enable, "clipboard", getString(R.string.extension_clipboard_desc)),
            ExtensionSubItem(getString(R.string.extension_block_dialog), config.blockDialog.enable, "dialog", getString(R.string.extension_block_dialog_desc)),
            ExtensionSubItem(getString(R.string.extension_exit), config.exit.enable, "exit", getString(R.string.extension_exit_desc)),
            ExtensionSubItem(getString(R.string.extension_file_monitor), monitorState.config.enable, "file", getString(R.string.extension_file_monitor_desc)),
            ExtensionSubItem(getString(R.string.extension_guise_sign), config.guiseSign.enable, "sign", getString(R.string.extension_guise_sign_desc)),
            ExtensionHeaderItem(getString(R.string.extension_header_web)),
            ExtensionItem(config.web.recordUrl, getString(R.string.extension_web_record_url), "web_url", getString(R.string.extension_web_record_url_desc)),
            ExtensionItem(config.web.enableDebug, getString(R.string.extension_web_debug), "web_debug", getString(R.string.extension_web_debug_desc)),
            ExtensionHeaderItem(getString(R.string.extension_header_record)),
            ExtensionSubNextItem(getString(R.string.extension_record_settings), getString(R.string.extension_record_settings_desc)),
        )
        adapter.notifyDataSetChanged()
    }

    /** A row's switch: turns its extension (or web option) on or off in the edited config. */
    fun onToggle(key: String, checked: Boolean) {
        val c = viewModel.extConfig
        when (key) {
            "clipboard" -> viewModel.extConfig = c.copy(clipboard = c.clipboard.copy(enable = checked))
            "dialog" -> viewModel.extConfig = c.copy(blockDialog = c.blockDialog.copy(enable = checked))
            "exit" -> viewModel.extConfig = c.copy(exit = c.exit.copy(enable = checked))
            "file" -> viewModel.mutableState.value = monitorState.copy(config = monitorState.config.copy(enable = checked))
            "sign" -> viewModel.extConfig = c.copy(guiseSign = c.guiseSign.copy(enable = checked))
            "web_url" -> viewModel.extConfig = c.copy(web = c.web.copy(recordUrl = checked))
            "web_debug" -> viewModel.extConfig = c.copy(web = c.web.copy(enableDebug = checked))
        }
    }

    /** Opens the screen whose route a row names. */
    fun navigate(route: String) {
        findNavController().navigate(route)
    }

    fun setBusy(busy: Boolean) {
        if (busy) loadingDialog.show() else loadingDialog.dismiss()
    }

    /** Closes the extension manager. */
    fun dismiss() {
        requireActivity().finish()
    }

    fun currentJson(): String = viewModel.extConfig.copy(fileMonitor = monitorState.config).toJson()

    fun savedJson(): String = ExtGlobalConfig.parse(targetApp.config).toJson()

    /**
     * Stores the edited config; then UiTask mode 0 reports the save, dismisses the loading dialog
     * and, with [closeWhenDone], closes the manager.
     */
    fun saveManagerConfig(closeWhenDone: Boolean) {
        setBusy(true)
        targetApp.config = currentJson()
        lifecycleScope.launch {
            val written = withContext(Dispatchers.IO) { store(targetApp) }
            if (!written) requestAccess()
            UiTask(this@ManagerVBFragment, loadingDialog, closeWhenDone).run()
        }
    }

    /**
     * Stores [entity] and writes an enabled one for its app (templates stay in the database only);
     * false when the app's files cannot be reached. Off the main thread.
     */
    fun store(entity: ExtensionConfigEntity): Boolean {
        AppDatabase.getInstance(requireContext()).recordQueries().update(entity)
        if (!entity.enable || entity.packageName == "模板配置") return true
        if (!configStore.needsFallback(entity.packageName)) return false
        configStore.writeExtensionConfig(entity.packageName, entity.config)
        return true
    }

    /** Root and Shizuku only tell what is missing; Normal mode asks for the Android/media tree. */
    fun requestAccess() {
        if (PrivilegeMode.isRoot()) {
            Toaster.toast(requireActivity(), getString(R.string.root_version_no_permission))
        } else if (PrivilegeMode.isShizuku()) {
            Toaster.toast(requireActivity(), getString(R.string.no_shizuku_tip))
        } else {
            AppUtils.showStoragePermissionRationale(requireContext(), FragmentSupplier(this, 0))
        }
    }

    companion object {
        /** Stores unsaved changes before the app is started or stopped, so it reads them. */
        @JvmStatic
        fun saveBeforeLaunch(fragment: ManagerVBFragment) {
            val json = fragment.currentJson()
            if (json == fragment.savedJson()) return
            fragment.targetApp.config = json
            val written = runBlocking(Dispatchers.IO) { fragment.store(fragment.targetApp) }
            if (!written) fragment.requestAccess()
        }
    }
}
