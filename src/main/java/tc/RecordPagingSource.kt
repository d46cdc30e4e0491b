/*
 * Loads SmallRecordEntity pages from the DAO by limit and offset, filtered by one column value and
 * the search state read at each load. Integer offsets serve as page keys. An observer on
 * RecordEntity invalidates the source. The observer is removed once the source is invalidated, so
 * each source registers once and cleans up after itself.
 */
package tc

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.bridge.ActionRegistry
import app.report.SmallRecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages the records of one group by offset; any write to RecordEntity invalidates it, so marks
 * and deletions show at once.
 */
class RecordPagingSource(
    private val database: RoomDatabase,
    private val dao: ActionRegistry,
    private val column: String,
    private val value: String,
    private val search: RecordSearchState,
) : PagingSource<Int, SmallRecordEntity>() {

    private val observer = object : InvalidationTracker.Observer("RecordEntity") {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        database.invalidationTracker.addObserver(observer)
        registerInvalidatedCallback { database.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SmallRecordEntity> {
        val key = params.key ?: 0
        // A page's prevKey is its own offset: a prepend loads the rows just before that key.
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
        val page = withContext(Dispatchers.IO) {
            dao.getSmallRecords(column, value, search.query, search.caseSensitive, limit, offset)
        }
        // Offset 0 has no previous page. A short page ends the list: limit 20 returning 12 rows
        // gives no next key, while a full page's next key is offset + size.
        return LoadResult.Page(
            page,
            if (offset == 0) null else offset,
            if (page.size < limit) null else offset + page.size,
        )
    }

    // A refresh starts at the page that holds the anchor, so the list keeps its place.
    override fun getRefreshKey(state: PagingState<Int, SmallRecordEntity>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey ?: 0 }
}
