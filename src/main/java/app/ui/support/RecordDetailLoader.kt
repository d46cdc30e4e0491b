package app.ui.support

import app.config3.RecordEntity
import app.pkg.JsonFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.galriZo.core.base.BaseActivity

class RecordDetailLoader(private val activity: BaseActivity) {

    suspend fun loadRecords(records: List<RecordEntity>) {
        activity.recordViewModel.reload(records)
    }

    fun loadRecordDetail(scope: CoroutineScope, recordId: Int) {
        // A missing record or a formatting error yields the fixed failure text instead of
        // throwing.
        val result = runCatching {
            val record = activity.recordViewModel.getRecord(recordId)
                ?: throw IllegalStateException("record not found")
            JsonFormatter.format(
                record.record.replace("\\u003e", ">")
            )
        }.getOrElse { "failed to load record detail" }

        // The detail is shown on the main thread
        scope.launch(Dispatchers.Main) {
            activity.showRecordDetail(result)
        }
    }
}
