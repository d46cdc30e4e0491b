/*
 * Declares the record reads and writes a record list needs: per-type and per-package counts for
 * the groups, paged reads of one group, the marked rows of a group, and deletes of everything, of
 * read rows, of one row or of a group's flagged rows.
 */
package app.bridge

import app.config.RecordPackageCount
import app.config.RecordTypeCount
import app.config3.RecordEntity
import app.report.SmallRecordEntity

/**
 * The DAO of RecordEntity in records.db. All calls block: run them off the main thread.
 * column is "type" or "packageName" (the grouping a record list shows), value its value.
 */
interface ActionRegistry {
    fun insert(vararg entities: RecordEntity)

    fun getRecordById(id: Int): RecordEntity?

    fun getTypeCounts(): List<RecordTypeCount>

    fun getPackageCounts(): List<RecordPackageCount>

    fun deleteAll()

    fun deleteRead()

    /** Deletes the rows of one group whose isMark (kind 0, 2) or isRead (1, 3) equals flag. */
    fun deleteFlagged(kind: Int, value: String, flag: Boolean)

    fun deleteById(id: Int)

    fun setMark(id: Int, isMark: Boolean)

    /**
     * There is a call to mark a record read, but none to clear the flag again.
     */
    fun setRead(id: Int)

    /** One page of a group, newest first; a non-empty query keeps the records whose JSON holds it. */
    fun getSmallRecords(column: String, value: String, query: String, caseSensitive: Boolean, limit: Int, offset: Int): List<SmallRecordEntity>

    /**
     * Returns full RecordEntity rows, not the SmallRecordEntity of the paged list, and has no
     * paging.
     */
    fun getMarkedRecords(column: String, value: String): List<RecordEntity>
}
