/*
 * Room-style data access for RecordEntity rows. Every method runs on a connection through
 * performBlocking, with reads marked read-only and writes run in a transaction. Inserts, lookups,
 * flag updates and the paged search are written out here. Counts and bulk deletes go to
 * QueryTemplate and FlaggedDeleter objects picked by number. Every prepared statement is closed in
 * a finally block, so a failing bind or step still closes it. Full rows are read by column name in
 * readEntities; the paged search reads fixed column positions.
 */
package bridge

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.bridge.ActionRegistry
import app.bridge.FlaggedDeleter
import app.config.RecordPackageCount
import app.config.RecordTypeCount
import app.config3.RecordEntity
import app.util2.QueryTemplate
import app.report.RecordType
import app.report.SmallRecordEntity
import java.util.Locale
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Suppress("UNCHECKED_CAST")
class ActionRegistry_Impl(@JvmField val database: RoomDatabase) : ActionRegistry {

    override fun insert(vararg entities: RecordEntity) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A nonzero id is
        // stored as given, and with OR ABORT a clash with an existing id fails with an error.
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("INSERT OR ABORT INTO `RecordEntity` (`id`,`type`,`subType`,`packageName`,`record`,`time`,`isRead`,`isMark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)")
            try {
                // All entities share one transaction, so an error on one rolls back those written
                // before it.
                for (entity in entities) {
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.type)
                    statement.bindText(3, entity.subType)
                    statement.bindText(4, entity.packageName)
                    statement.bindText(5, entity.record)
                    statement.bindText(6, entity.time)
                    statement.bindLong(7, if (entity.isRead) 1L else 0L)
                    statement.bindLong(8, if (entity.isMark) 1L else 0L)
                    statement.step()
                    // Resetting lets the one prepared statement run again with the next entity's
                    // values bound over the old ones.
                    statement.reset()
                }
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Returns null when no record has that id; the id is bound as text through the shared query
     * helper.
     */
    override fun getRecordById(id: Int): RecordEntity? =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            query(connection, "SELECT * FROM RecordEntity WHERE id = ?", id.toString()).firstOrNull()
        }

    override fun getTypeCounts(): List<RecordTypeCount> =
        performBlocking(database, true, false, QueryTemplate(27)) as List<RecordTypeCount>

    override fun getPackageCounts(): List<RecordPackageCount> =
        performBlocking(database, true, false, QueryTemplate(26)) as List<RecordPackageCount>

    override fun deleteAll() {
        performBlocking(database, false, true, QueryTemplate(28))
    }

    override fun deleteRead() {
        performBlocking(database, false, true, QueryTemplate(29))
    }

    /**
     * kind, value and flag go unchanged to FlaggedDeleter, which runs inside a write transaction.
     */
    override fun deleteFlagged(kind: Int, value: String, flag: Boolean) {
        performBlocking(database, false, true, FlaggedDeleter(kind, value, flag))
    }

    override fun deleteById(id: Int) {
        execute("DELETE FROM RecordEntity WHERE id = ?", id.toLong())
    }

    override fun setMark(id: Int, isMark: Boolean) {
        execute("UPDATE RecordEntity SET isMark = ? WHERE id = ?", if (isMark) 1L else 0L, id.toLong())
    }

    override fun setRead(id: Int) {
        execute("UPDATE RecordEntity SET isRead = 1 WHERE id = ?", id.toLong())
    }

    /**
     * Pages through one group's records, meaning rows whose type or packageName equals value,
     * newest id first. A non-empty query keeps only records whose text contains it. Example: value
     * "a", query "x", limit 20, offset 40 binds five parameters and returns matches 41 to 60.
     */
    override fun getSmallRecords(column: String, value: String, query: String, caseSensitive: Boolean, limit: Int, offset: Int): List<SmallRecordEntity> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            // The record column holds JSON, so the query also matches in its JSON-escaped form
            // (a"b as a\"b); without case sensitivity both sides are lowercased.
            val escaped = Json.encodeToString(String.serializer(), query).removePrefix("\"").removeSuffix("\"")
            // An empty query adds no condition and binds no query parameters, so every row of the
            // group matches.
            val match = when {
                query.isEmpty() -> ""
                // instr gives the 1-based position of a match or 0, so a result above 0 means the
                // record contains the text.
                caseSensitive -> " AND (instr(record, ?) > 0 OR instr(record, ?) > 0)"
                else -> " AND (instr(lower(record), ?) > 0 OR instr(lower(record), ?) > 0)"
            }
            // Only the column name is placed into the SQL text, and groupColumn reduces it to one
            // of two fixed names; every value is bound.
            val statement = connection.prepare("SELECT id, type, subType, packageName, isRead, isMark, time FROM RecordEntity WHERE ${groupColumn(column)} = ?$match ORDER BY id DESC LIMIT ? OFFSET ?")
            try {
                // index tracks the next parameter slot because the query binds exist only for a
                // non-empty query. With a query, limit is slot 4 and offset slot 5; without one,
                // they are 2 and 3.
                var index = 1
                statement.bindText(index++, value)
                if (query.isNotEmpty()) {
                    // Locale.ROOT keeps the lowercasing the same whatever the device language is.
                    statement.bindText(index++, if (caseSensitive) query else query.lowercase(Locale.ROOT))
                    statement.bindText(index++, if (caseSensitive) escaped else escaped.lowercase(Locale.ROOT))
                }
                statement.bindLong(index++, limit.toLong())
                statement.bindLong(index, offset.toLong())
                val list = ArrayList<SmallRecordEntity>()
                while (statement.step()) {
                    list.add(
                        SmallRecordEntity(
                            statement.getLong(0).toInt(),
                            RecordType.valueOf(statement.getText(1)),
                            statement.getText(2),
                            statement.getText(3),
                            statement.getLong(4) != 0L,
                            statement.getLong(5) != 0L,
                            statement.getText(6),
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }

    /**
     * Returns every marked record of one group as full rows, newest first, with no paging.
     */
    override fun getMarkedRecords(column: String, value: String): List<RecordEntity> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            query(connection, "SELECT * FROM RecordEntity WHERE isMark = 1 AND ${groupColumn(column)} = ? ORDER BY id DESC", value)
        }

    /**
     * Binds the values to parameters 1, 2 and so on in order, then steps once in a write
     * transaction. setMark therefore passes the flag before the id, matching their order in its
     * SQL.
     */
    private fun execute(sql: String, vararg values: Long) {
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare(sql)
            try {
                values.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Any name other than "type" selects packageName, so an unknown name never reaches the SQL.
     */
    private fun groupColumn(column: String) = if (column == "type") "type" else "packageName"

    /**
     * Binds the single parameter as text and reads full rows; the statement is closed even when
     * reading throws.
     */
    private fun query(connection: SQLiteConnection, sql: String, value: String): List<RecordEntity> {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, value)
            return readEntities(statement)
        } finally {
            statement.close()
        }
    }

    private fun readEntities(statement: SQLiteStatement): List<RecordEntity> {
        // Finding indexes by name lets SELECT * work whatever the table's column order; a missing
        // column throws before any row is read.
        val idIndex = getColumnIndexOrThrow(statement, "id")
        val typeIndex = getColumnIndexOrThrow(statement, "type")
        val subTypeIndex = getColumnIndexOrThrow(statement, "subType")
        val packageNameIndex = getColumnIndexOrThrow(statement, "packageName")
        val recordIndex = getColumnIndexOrThrow(statement, "record")
        val timeIndex = getColumnIndexOrThrow(statement, "time")
        val isReadIndex = getColumnIndexOrThrow(statement, "isRead")
        val isMarkIndex = getColumnIndexOrThrow(statement, "isMark")
        val list = ArrayList<RecordEntity>()
        while (statement.step()) {
            list.add(
                RecordEntity(
                    statement.getLong(idIndex).toInt(),
                    statement.getText(typeIndex),
                    statement.getText(subTypeIndex),
                    statement.getText(packageNameIndex),
                    statement.getText(recordIndex),
                    statement.getText(timeIndex),
                    statement.getLong(isReadIndex) != 0L,
                    statement.getLong(isMarkIndex) != 0L,
                )
            )
        }
        // No matching rows gives an empty list, never null.
        return list
    }
}
