package me.galriZo.feature.record.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.report.DetailItem
import app.report.RecordBase
import app.ui.support.RecordDetailLoader
import clicks.ClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityRecordDetailBinding
import me.galriZo.databinding.ItemRecordSingleValueBinding
import records.SingleValueViewHolder
import tc.RecordViewModel
import welvevo.DetailViewModelSupplier

/**
 * One record: its labelled detail rows (copy, expand) and its JSON in the editor.
 */
@Suppress("UNCHECKED_CAST")
class RecordDetailActivity : BaseActivity() {

    override val recordViewModel: RecordViewModel by ViewModelLazy(
        RecordViewModel::class,
        DetailViewModelSupplier(this, 1) as () -> ViewModelStore,
        DetailViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        DetailViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    lateinit var binding: ActivityRecordDetailBinding

    private val adapter = DetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.editor.isEditable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        recordViewModel.detailItems.observe(this) { adapter.submit(it) }
        refreshDetail()
    }

    /** Loads the record's rows and its JSON (app.core.DetailTask kind 3 calls it too). */
    fun refreshDetail() {
        val id = intent.getIntExtra(EXTRA_ID, 0)
        lifecycleScope.launch(Dispatchers.IO) {
            // Rows come from the decoded record; a record that does not decode still shows its JSON.
            recordViewModel.getRecord(id)?.let { entity ->
                runCatching { JSON.decodeFromString(RecordBase.serializer(), entity.record) }
                    .getOrNull()?.let { recordViewModel.buildDetails(it) }
            }
            RecordDetailLoader(this@RecordDetailActivity).loadRecordDetail(this, id)
        }
    }

    override fun showRecordDetail(detail: String) {
        binding.editor.setText(detail)
        binding.progressBar.hide()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The detail rows: a long content shows cut until its row is expanded; copy puts the full
     * content on the clipboard.
     */
    inner class DetailAdapter : RecyclerView.Adapter<SingleValueViewHolder>() {
        private var items: List<DetailItem> = emptyList()
        private val expanded = HashSet<Int>()

        fun submit(list: List<DetailItem>) {
            items = list
            expanded.clear()
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SingleValueViewHolder(ItemRecordSingleValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: SingleValueViewHolder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.value.text = if (position in expanded) item.fullContent else item.content
            holder.arrow.visibility = if (item.isTruncated) android.view.View.VISIBLE else android.view.View.GONE
            holder.arrow.setOnClickListener {
                if (!expanded.remove(position)) expanded.add(position)
                notifyItemChanged(position)
            }
            holder.icon.setOnClickListener(ClickHandler(holder, 13, item))
        }
    }

    companion object {
        const val EXTRA_ID = "id"

        private val JSON = Json { ignoreUnknownKeys = true }
    }
}
