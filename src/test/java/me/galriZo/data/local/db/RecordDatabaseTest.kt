/*
 * Each test writes records.db with plain SQLite before it first asks RecordDatabase for its DAO,
 * so the database opens against that prepared file. The checks then read through the DAO on a
 * worker thread. For the migrated file they also query sqlite_master through the same open helper.
 */
package me.galriZo.data.local.db

import android.database.sqlite.SQLiteDatabase
import app.config3.RecordEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * records.db before Room opens it: a file without the expected RecordEntity columns is deleted, a
 * version 4 file keeps its rows, loses the old full-text search objects and gains subType.
 */
@RunWith(RobolectricTestRunner::class)
class RecordDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the statements first and sets the user version last, so the file reads as schema
     * version N when RecordDatabase opens it.
     */
    private fun oldFile(version: Int, vararg sql: String) {
        val file = app.getDatabasePath("records.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            sql.forEach { db.execSQL(it) }
            db.version = version
        }
    }

    /**
     * Submits the block to a new single-thread executor and blocks on get, so DAO calls run off
     * the Robolectric main thread and their exceptions surface through get.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun aFileWithoutTheColumnsIsReplaced() {
        // The table has no packageName, record, time or flag columns, so it cannot hold the
        // entity.
        oldFile(4, "CREATE TABLE RecordEntity (id INTEGER PRIMARY KEY, type TEXT)", "INSERT INTO RecordEntity VALUES (1, 'Toast')")
        val dao = RecordDatabase.getInstance(app).actionRegistry()
        assertEquals(0, io { dao.getTypeCounts() }.size)
    }

    @Test
    fun aVersion4FileIsMigrated() {
        oldFile(
            4,
            "CREATE TABLE RecordEntity (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type TEXT NOT NULL, packageName TEXT NOT NULL, record TEXT NOT NULL, time TEXT NOT NULL, isRead INTEGER NOT NULL, isMark INTEGER NOT NULL)",
            "INSERT INTO RecordEntity VALUES (7, 'Toast', 'com.example', '{}', '10:00', 1, 0)",
            "CREATE VIRTUAL TABLE RecordEntityFts USING fts4(record)",
        )
        val dao = RecordDatabase.getInstance(app).actionRegistry()
        // Traced: id 7 and type Toast, then "" in the third slot, then the old packageName, record
        // and time; isRead 1 and isMark 0 come back as true and false.
        assertEquals(RecordEntity(7, "Toast", "", "com.example", "{}", "10:00", true, false), io { dao.getRecordById(7) })
        val db = RecordDatabase.getInstance(app).openHelper.readableDatabase
        db.query("SELECT count(*) FROM sqlite_master WHERE name = 'RecordEntityFts'").use {
            assertTrue(it.moveToFirst())
            // A count of zero means no table or other object named RecordEntityFts is left in the
            // file.
            assertEquals(0, it.getInt(0))
        }
    }
}
