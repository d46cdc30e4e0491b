/*
 * Suspend function object that, when invoked, submits an IndexAction for the stored index through
 * QueryRunner, keyed by the view model's actions name.
 */
package tc

import actions.IndexAction
import kotlinx.coroutines.CoroutineScope
import queries.QueryRunner

class PageLoader(
    private val viewModel: RecordViewModel,
    private val index: Int,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        QueryRunner.runQuery(
            viewModel.actions.name,
            false,
            true,
            // Kind 0 sends action code 2, every other kind sends 1.
            IndexAction(index, if (kind == 0) 2 else 1),
        )
    }
}
