/*
 * A suspend function object over one id; invoking it in any scope calls deleteRecord for that id.
 */
package tc

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes one record by id (a swiped row).
 */
class DeleteRecordsBlock(
    private val viewModel: RecordViewModel,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteRecord(id)
    }
}
