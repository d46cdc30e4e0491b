/*
 * Suspend function object that submits a SearchAction through QueryRunner under the view model's
 * actions name; the action carries the query, the case flag and a mode code derived from kind.
 */
package tc

import kotlinx.coroutines.CoroutineScope
import queries.QueryRunner
import store.SearchAction

class SearchRunner(
    private val viewModel: RecordViewModel,
    private val caseSensitive: Boolean,
    private val query: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        QueryRunner.runQuery(
            viewModel.actions.name,
            false,
            true,
            SearchAction(
                // Maps the runner kind to the search mode code.
                when (kind) {
                    0 -> 2
                    1 -> 0
                    // Any kind other than 0, 1 or 2, such as -1 or 5, falls through to mode 1.
                    2 -> 3
                    else -> 1
                },
                query,
                caseSensitive,
            ),
        )
    }
}
