/*
 * Suspend function object that submits the stored query string as a QueryAction through
 * QueryRunner, keyed by the view model's actions name.
 */
package tc

import actions.QueryAction
import kotlinx.coroutines.CoroutineScope
import queries.QueryRunner

class QueryLoader(
    private val viewModel: RecordViewModel,
    private val query: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Example: kind 3 falls through to code 22, the same as kind 1.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        QueryRunner.runQuery(
            viewModel.actions.name,
            false,
            true,
            QueryAction(
                query,
                // Kind 0 sends action code 21, every other kind sends 22.
                if (kind == 0) 21 else 22,
            ),
        )
    }
}
