package app.config4

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.batch.TemplateViewModel
import app.config.AppConfigCheckedItem
import app.config.ui.PluginListAdapter
import app.config2.ConfigFileHandler
import app.config2.ShizukuConfigStore
import app.hook.UrlFilter
import app.privilege.PrivilegeMode
import clicks.ClickHandler
import com.google.android.material.divider.MaterialDividerItemDecoration
import me.galriZo.R
import me.galriZo.databinding.FragmentConfigImExportBinding

open class ConfigImExportDialog(
    val items: ArrayList<AppConfigCheckedItem>,
    val titleType: Int
) : DialogFragment() {
    var binding: FragmentConfigImExportBinding? = null
    lateinit var dialogContext: Context

    val viewModel: TemplateViewModel by activityViewModels()
    val adapter: PluginListAdapter by lazy {
        PluginListAdapter().also { adapter ->
            adapter.setOnItemClickListener { _, value ->
                if (value.pluginType == 1) {
                    // Plugin type 1 opens a folder picker before importing, type 0 imports the zip
                    // directly, and any other type is ignored.
                    SelectFolderDialog(
                        value.path,
                        value.filePath
                    ) { path, filePath ->
                        viewModel.importFromFolder(
                            dialogContext,
                            path,
                            filePath,
                            items
                        )
                    }.show(requireActivity().supportFragmentManager, "SelectFolderDialog")
                } else if (value.pluginType == 0) {
                    viewModel.importFromZip(dialogContext, value.path, items)
                }
            }
        }
    }

    /**
     * The store is chosen once, when the dialog is constructed. Root is checked first, then
     * Shizuku, then the SDK level selects handler 0 or 1.
     */
    val configStore: UrlFilter =
        if (PrivilegeMode.isRoot()) ConfigFileHandler(2)
        else if (PrivilegeMode.isShizuku()) ShizukuConfigStore()
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ConfigFileHandler(0)
        else ConfigFileHandler(1)

    var initialized = false

    /** The select button selects every item at its first press and inverts the selection after. */
    @JvmField
    var allSelected = false

    override fun onResume() {
        // The dialog window only exists after the dialog is created, so the size is applied here
        // rather than in onCreateView.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        val heightPercent = 0.6

        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            windowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }

        // For example, a 2400 px tall screen gives a dialog height of 1440 px.
        params.height = (screenHeight * heightPercent).toInt()
        dialog!!.window!!.attributes = params
        super.onResume()
    }

    override fun onDestroyView() {
        // The binding is dropped here so the fragment holds no views after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentConfigImExportBinding.inflate(inflater, container, false)
        this.binding = binding
        // The context is captured so that later click callbacks can pass it to the view model.
        dialogContext = requireContext()
        adapter.items = items
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))

        // The dialog can only be closed through its own buttons.
        isCancelable = false

        // Title type 0 means import and 1 means export; any other value shows the JS export title.
        binding.title.text = when (titleType) {
            0 -> getString(R.string.config_dialog_title_import_config)
            1 -> getString(R.string.config_dialog_title_export_config)
            else -> getString(R.string.config_dialog_title_export_js_config)
        }

        binding.cancel.setOnClickListener(ConfigActionListener(this, 0))
        binding.selectAll.setOnClickListener(
            ClickHandler(this, 19, binding)
        )
        binding.confirm.setOnClickListener(ConfigActionListener(this, 1))

        return binding.root
    }
}
