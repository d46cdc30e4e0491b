package me.galriZo.feature.record.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.LoadState
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.pkg.PackageUtils
import app.report.RecordType
import app.report.SmallRecordEntity
import app.ui.ClickDispatcher
import db.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityRecordBinding
import records.RecordAdapter
import tc.RecordViewModel
import welvevo.ActivityViewModelSupplier
import welvevo.RecordExportCallback
import welvevo.SwipeDeleteCallback

/**
 * The records of one record type (flag true) or one app (flag false), paged, newest first: open,
 * mark, delete (also by swiping right), search, and save the marked ones to a document.
 */
@Suppress("UNCHECKED_CAST")
class RecordActivity : BaseActivity() {

    override val recordViewModel: RecordViewModel by ViewModelLazy(
        RecordViewModel::class,
        ActivityViewModelSupplier(this, 1) as () -> ViewModelStore,
        ActivityViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    @JvmField
    val deleteIcon: Lazy<Drawable> = lazy { ContextCompat.getDrawable(this, R.drawable.ic_record_delete)!! }

    lateinit var binding: ActivityRecordBinding

    /** The type name or package name the list shows. */
    var name = ""

    /** True when the list shows one record type, false for one app. */
    var flag = false

    lateinit var adapter: RecordAdapter

    private val exportCallback = RecordExportCallback(this)

    val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain"), exportCallback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        name = intent.getStringExtra(EXTRA_NAME).orEmpty()
        flag = intent.getBooleanExtra(EXTRA_FLAG, false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = if (flag) getString(RecordType.valueOf(name).label) else PackageUtils.getAppLabel(name)

        // A type list tells the apps apart by their icons; an app list tells the types apart.
        adapter = RecordAdapter(
            flag,
            { record: SmallRecordEntity -> openRecord(record) },
            { _: SmallRecordEntity -> exportCallback.run() },
            { record: SmallRecordEntity -> background { recordViewModel.deleteRecord(record.id) } },
            { record: SmallRecordEntity -> background { recordViewModel.mark(record) } },
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        ItemTouchHelper(SwipeDeleteCallback(this)).attachToRecyclerView(binding.recyclerView)

        adapter.addLoadStateListener { states ->
            binding.swipeRefreshLayout.isRefreshing = states.refresh is LoadState.Loading
        }
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
        binding.searchButton.setOnClickListener(ClickDispatcher(8, this))

        lifecycleScope.launch {
            recordViewModel.pagedRecords(if (flag) "type" else "packageName", name).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Opening a record marks it read.
    private fun openRecord(record: SmallRecordEntity) {
        background { recordViewModel.markRead(record.id) }
        startActivity(
            Intent(this, RecordDetailActivity::class.java).putExtra(RecordDetailActivity.EXTRA_ID, record.id)
        )
    }

    private fun background(block: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) { block() }
    }

    /**
     * Writes the marked records of this list to the document, then closes the dialog and tells
     * the user; a failed write only closes the dialog.
     */
    fun saveMarkedRecords(uri: Uri, loadingDialog: LoadingDialog) {
        lifecycleScope.launch(Dispatchers.IO) {
            val succeeded = runCatching {
                contentResolver.openOutputStream(uri, "rwt")!!.use { output ->
                    recordViewModel.exportMarked(if (flag) "type" else "packageName", name, output)
                }
            }.isSuccess
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, welvevo.ResultTipCoroutine(loadingDialog, succeeded, this@RecordActivity, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }
    }

    companion object {
        const val EXTRA_NAME = "name"
        const val EXTRA_FLAG = "flag"

        /** Asks for the document the marked records are saved to. */
        @JvmStatic
        fun createExportDocument(activity: RecordActivity) {
            activity.exportLauncher.launch("records_${activity.name}.txt")
        }

        fun intent(activity: Activity, name: String, flag: Boolean): Intent =
            Intent(activity, RecordActivity::class.java).putExtra(EXTRA_NAME, name).putExtra(EXTRA_FLAG, flag)
    }
}
