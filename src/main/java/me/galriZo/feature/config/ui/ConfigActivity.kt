package me.galriZo.feature.config.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.batch.TemplateViewModel
import app.config.ConfigItem
import app.config.ui.ConfigAdapter
import app.config3.AppConfig
import app.config4.ActivityViewModelSupplier
import app.config4.ConfigActivityClickListener
import app.config4.ConfigActivityResultHandler
import app.config4.ConfigEditDialog
import app.config4.ConfigObjectSupplier
import app.config4.ConfigSpinnerSelectionListener
import app.dialog.handlers.UiTask
import app.pkg.PackageUtils
import app.util.AppUtils
import db.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import littleWhiteDuck.AppSettings
import me.galriZo.R
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityConfigBinding
import me.galriZo.databinding.ConfigDialogBinding
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity

/**
 * Edits one AppConfig: the app it hooks (the card, from the app picker) and its hook items (add,
 * edit, delete, switch on and off, or take a method or field from the dex browser), then saves it
 * to app_configs.db and writes it for the app. Started with the extra "bundle", a Bundle holding
 * the config under "config", or null for a new config.
 */
@Suppress("UNCHECKED_CAST")
class ConfigActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 1

        /** The items of a config's JSON list. */
        @JvmField
        val itemsSerializer = ListSerializer(ConfigItem.serializer())

        /** A name without its dotted prefix. */
        @JvmStatic
        fun shortName(name: String): String = name.substringAfterLast('.')

        /** The hook mode of a method from the dex browser: a constructor's parameters, otherwise the return value. */
        @JvmStatic
        fun resolveType(methodName: String, params: String): Int =
            if (methodName == "<init>" && params.isNotEmpty()) 1 else 0
    }

    val viewModel: TemplateViewModel by ViewModelLazy(
        TemplateViewModel::class,
        ActivityViewModelSupplier(this, 1) as () -> ViewModelStore,
        ActivityViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    lateinit var binding: ActivityConfigBinding

    /** The hook items shown, in order. */
    @JvmField
    val items = ArrayList<ConfigItem>()

    val adapter: ConfigAdapter by lazy(ConfigObjectSupplier(this, 1) as () -> ConfigAdapter)

    val settings: AppSettings by lazy(ConfigObjectSupplier(this, 0) as () -> AppSettings)

    /** The app picker; its result fills the card. */
    @JvmField
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConfigActivityResultHandler(this, 0))

    /** The dex browser; its result adds an item. */
    @JvmField
    val dexLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConfigActivityResultHandler(this, 1))

    /** The config as stored; null until a new one is first saved. */
    var editedConfig: AppConfig? = null

    /** The version of the app the config is made for. */
    @JvmField
    var appVersion = ""

    /** The config as last saved or loaded, to tell unsaved changes. */
    @JvmField
    var configText = ""

    /** The item whose context menu was opened last. */
    @JvmField
    var contextPosition = -1

    /** The screen closes when the running save is done. */
    @JvmField
    var loaded = false

    @JvmField
    var isAdding = false

    /** The mode chosen in the plain edit dialog's spinner. */
    @JvmField
    var selectedValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        editedConfig = intent.getBundleExtra("bundle")?.let { BundleCompat.getParcelable(it, "config", AppConfig::class.java) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.infoContainer.setOnClickListener(ConfigActivityClickListener(this, 1))
        binding.addConfig.setOnClickListener(ConfigActivityClickListener(this, 2))
        binding.dexBrowser.setOnClickListener { dexLauncher.launch(Intent(this, DexBrowserActivity::class.java)) }
        // The click sets the flag and shows the spinner, then saves: save and close, or (a long
        // press) only save.
        val saveClick = clicks.ClickHandler(this, 18, binding)
        binding.save.setOnClickListener {
            saveClick.onClick(it)
            saveConfig()
        }
        val saveLongClick = records.MultiLongClickListener(this, 1, binding)
        binding.save.setOnLongClickListener {
            saveLongClick.onLongClick(it)
            saveConfig()
            true
        }
        // The spinner only shows a running save.
        binding.swipeRefresh.isEnabled = false
        showConfig()
        configText = getConfig().toString()
        onBackPressedDispatcher.addCallback(this) {
            if (getConfig().toString() == configText) {
                finish()
            } else {
                AppUtils.showSaveConfirmDialog(
                    this@ConfigActivity,
                    { loaded = true; saveConfig() },
                    { finish() },
                    { loaded = false; saveConfig() },
                )
            }
        }
    }

    /** Fills the card and the list from the config being edited. */
    private fun showConfig() {
        val card = binding.infoContainer.containerView
        card.appName.hint = getString(R.string.config_select_app)
        val config = editedConfig ?: return
        card.appName.text = config.appName
        card.packageName.text = config.packageName
        card.otherInfo.text = getString(R.string.config_version_support, PackageUtils.getVersionName(config.packageName), config.versionName)
        card.icon.setImageDrawable(PackageUtils.getAppIcon(config.packageName))
        appVersion = config.versionName
        items.addAll(Json.decodeFromString(itemsSerializer, config.configs))
        refreshList()
    }

    /** The config as the screen shows it. */
    fun getConfig(): AppConfig {
        val card = binding.infoContainer.containerView
        val config = editedConfig
        return AppConfig(
            packageName = card.packageName.text.toString(),
            appName = card.appName.text.toString(),
            versionName = appVersion,
            description = config?.description ?: "",
            configs = Json.encodeToString(itemsSerializer, items),
            enable = config?.enable ?: true,
            id = config?.id ?: 0,
        )
    }

    /** Shows the items again after the list changed. */
    fun refreshList() {
        adapter.submitList(items as List<Any>)
        adapter.notifyDataSetChanged()
    }

    /** Puts an item at [position] of the list, or adds it at the end for -1. */
    fun setItem(position: Int, item: ConfigItem) {
        if (position < 0) items.add(item) else items[position] = item
        refreshList()
    }

    /** Adds the item taken from the dex browser. */
    fun importItem(item: ConfigItem) {
        setItem(-1, item)
    }

    /**
     * Edits [item] at [position], or a new item for null, in the editor the settings choose: the
     * sheet (ConfigEditDialog) or the plain dialog with the mode spinner.
     */
    fun showEditDialog(item: ConfigItem? = null, position: Int = -1) {
        if (settings.isEditable) {
            ConfigEditDialog(item ?: ConfigItem(), { setItem(position, it) }, {})
                .show(supportFragmentManager, if (item == null) "ADD" else "EDIT")
            return
        }
        val edited = item ?: ConfigItem()
        val dialogBinding = ConfigDialogBinding.inflate(layoutInflater)
        val values = resources.getIntArray(R.array.config_hook_mode_item_value)
        dialogBinding.modeSelectSpinner.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.config_hook_mode_item))
        dialogBinding.classNameEdit.setText(edited.className)
        dialogBinding.methodNameEdit.setText(edited.method)
        dialogBinding.paramsTypeEdit.setText(edited.params)
        dialogBinding.resultValueEdit.setText(edited.target)
        dialogBinding.fieldNameEdit.setText(edited.name)
        dialogBinding.fieldClassNameEdit.setText(edited.signature)
        dialogBinding.hookPointEdit.setText(edited.hookPoint)
        dialogBinding.returnClassNameEdit.setText(edited.returnClass)
        dialogBinding.configItemDescEdit.setText(edited.remark)
        selectedValue = edited.mode
        dialogBinding.modeSelectSpinner.setSelection(values.indexOf(edited.mode))
        dialogBinding.modeSelectSpinner.onItemSelectedListener = ConfigSpinnerSelectionListener(this, values, dialogBinding)
        refreshPreview(dialogBinding)
        AppUtils.createDialog(
            this,
            positiveText = getString(R.string.dialog_confirm),
            positiveListener = {
                setItem(position, ConfigItem(
                    mode = selectedValue,
                    className = dialogBinding.classNameEdit.text.toString(),
                    method = dialogBinding.methodNameEdit.text.toString(),
                    params = dialogBinding.paramsTypeEdit.text.toString(),
                    name = dialogBinding.fieldNameEdit.text.toString(),
                    target = dialogBinding.resultValueEdit.text.toString(),
                    signature = dialogBinding.fieldClassNameEdit.text.toString(),
                    hookPoint = dialogBinding.hookPointEdit.text.toString(),
                    returnClass = dialogBinding.returnClassNameEdit.text.toString(),
                    remark = dialogBinding.configItemDescEdit.text.toString(),
                    isEnabled = edited.isEnabled,
                ))
            },
            negativeText = getString(R.string.dialog_cancel),
            customView = dialogBinding.root,
        ).show()
    }

    /** Shows the plain dialog's fields that the chosen mode uses (ConfigEditDialog.fieldMask). */
    fun refreshPreview(dialogBinding: ConfigDialogBinding) {
        val mask = ConfigEditDialog.fieldMask(selectedValue)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 2), dialogBinding.methodNameInput, dialogBinding.methodNameEdit)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 4), dialogBinding.paramsTypeInput, dialogBinding.paramsTypeEdit)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 8), dialogBinding.resultValueInput, dialogBinding.resultValueEdit)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 16), dialogBinding.fieldNameInput, dialogBinding.fieldNameEdit)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 32), dialogBinding.fieldClassNameInput, dialogBinding.fieldClassNameEdit)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 64), dialogBinding.hookPointInput, dialogBinding.hookPointEdit)
        ConfigEditDialog.setFieldVisible(AppUtils.hasFlag(mask, 128), dialogBinding.returnClassNameInput, dialogBinding.returnClassNameEdit)
    }

    /**
     * Stores the config (a new one is added, then known by its id) and writes it for its app;
     * then UiTask mode 1 remembers the saved state and closes the screen if asked.
     */
    fun saveConfig() {
        val dialog = LoadingDialog(this, getString(R.string.config_saving))
        dialog.show()
        val config = getConfig()
        lifecycleScope.launch(Dispatchers.IO) {
            val dao = viewModel.configHolder.value
            if (config.id == 0) {
                dao.insert(config)
                config.id = (dao.loadConfigs()[0] as AppConfig).id
            } else {
                dao.update(config)
            }
            viewModel.processConfig(config)
            viewModel.finish()
            withContext(Dispatchers.Main) {
                editedConfig = config
                binding.swipeRefresh.isRefreshing = false
                UiTask(dialog, this@ConfigActivity, loaded).run()
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit -> showEditDialog(items[contextPosition], contextPosition)
            R.id.menu_delete -> {
                items.removeAt(contextPosition)
                refreshList()
            }
            else -> return false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
