package me.galriZo.feature.dexbrowser.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.fileio.DexBrowserViewModel
import browser.ItemActions
import clicks.DexBrowserStateHandler
import clicks.DexSelectionHandler
import kotlinx.coroutines.launch
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityDexBrowserBinding
import me.galriZo.databinding.LayoutDexBrowserActionSelectBinding

/**
 * The dex browser, where a method or field is picked for the config editor: an APK or dex file
 * from the document picker is read into a package tree (an APK with several dex files asks which
 * first, in DexBrowserSelectionDialog); the picked class and method or field are returned with
 * RESULT_OK (clicks.ActivityResultAction).
 */
class DexBrowserActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 2
    }

    // ServiceFactory ids 1 and 2: the view model's factory.
    val viewModel: DexBrowserViewModel by viewModels { DexBrowserViewModel.Factory }

    lateinit var binding: ActivityDexBrowserBinding

    // FactoryInitializer kind 7: packages and classes open and close, methods and fields are picked.
    val dcHolder: ItemActions by lazy {
        ItemActions(viewModel::toggleNodeExpansion, DexSelectionHandler(this, 0), DexSelectionHandler(this, 1))
    }

    /** The document picker; the picked file is read by the view model. */
    val filePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            lifecycleScope.launch { viewModel.selectFile(uri) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDexBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = dcHolder
        // The select button at the toolbar's end opens the picker.
        LayoutDexBrowserActionSelectBinding.inflate(layoutInflater, binding.toolbar, true)
            .root.setOnClickListener { filePicker.launch(arrayOf("*/*")) }
        // BackupTaskContinuation kind 1: the view model's state is shown as it changes.
        lifecycleScope.launch { viewModel.state.collect(DexBrowserStateHandler(0, this@DexBrowserActivity)) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
