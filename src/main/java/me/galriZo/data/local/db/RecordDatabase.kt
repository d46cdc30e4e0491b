package me.galriZo.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bridge.ActionRegistry
import app.config3.RecordEntity

/**
 * The records database, records.db: the RecordEntity rows imported from the hooked apps' logs.
 * getInstance is the records part of app.database.DatabaseProvider (a merged bag that waits):
 * before the first open, a file whose RecordEntity table lacks the expected columns is deleted,
 * and the legacy full-text search table and triggers are dropped.
 */
@Database(entities = [RecordEntity::class], version = 5, exportSchema = false)
abstract class RecordDatabase : RoomDatabase() {

    abstract fun actionRegistry(): ActionRegistry

    /**
     * Starts change tracking on a newly opened connection, for helper.RecordOpenHelperImpl.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        /**
         * Volatile so a thread that sees a non-null instance sees it fully built; only getInstance
         * writes it.
         */
        @Volatile
        @JvmField
        var recordDatabase: RecordDatabase? = null

        /** The columns of RecordEntity up to version 4. */
        @JvmField
        val columnsV4: Set<String> = linkedSetOf("id", "type", "packageName", "record", "time", "isRead", "isMark")

        /** Version 5 added subType. */
        @JvmField
        val columnsV5: Set<String> = columnsV4 + "subType"

        // Files older than version 4 only reach the migrations when they already hold the version 4
        // columns (deleteIfInvalid removes the others), so these steps keep the table as it is.
        @JvmField
        val migration1: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmField
        val migration2: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmField
        val migration3: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmField
        val migration4: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The DEFAULT is what lets ALTER TABLE add a NOT NULL column to a table that
                // already has rows.
                db.execSQL("ALTER TABLE RecordEntity ADD COLUMN subType TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Returns the cached instance when it exists. Otherwise it runs both file checks and builds
         * the database with migrations 1 to 4.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): RecordDatabase {
            // A cached instance skips both file checks, so they run once per process, before the
            // first build.
            recordDatabase?.let { return it }
            val appContext = context.applicationContext
            // The schema check comes first, so a file that fails it is deleted before any other
            // step opens it.
            deleteIfInvalid(appContext)
            // This runs before the builder opens the file, so migrations never see the FTS objects.
            deleteLegacyFts(appContext)
            val builder = Room.databaseBuilder(appContext, RecordDatabase::class.java, "records.db")
            // Room chains these, so a version 4 file runs only migration4 and gains subType.
            builder.addMigrations(migration1, migration2, migration3, migration4)
            return builder.build().also { recordDatabase = it }
        }

        // Deletes the records database when its schema lacks the expected columns or cannot be read
        @JvmStatic
        fun deleteIfInvalid(appContext: Context) {
            val dbFile = appContext.getDatabasePath("records.db")
            // No file means Room will create one, so there is nothing to check.
            if (!dbFile.exists()) return
            // Any exception, such as a corrupt file or a failed open, makes runCatching give
            // false, so the file is deleted.
            val valid = runCatching {
                // Opened read-only so the check never changes the file.
                val database = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)
                try {
                    hasExpectedColumns(database)
                } finally {
                    database.close()
                }
            }.getOrDefault(false)
            if (!valid) {
                // deleteDatabase also removes the journal and other side files, so Room starts
                // over with a new, empty database.
                appContext.deleteDatabase("records.db")
            }
        }

        // Drops leftover full-text search objects; failures are ignored
        @JvmStatic
        fun deleteLegacyFts(appContext: Context) {
            val dbFile = appContext.getDatabasePath("records.db")
            // A file just deleted by deleteIfInvalid makes this return here.
            if (!dbFile.exists()) return
            // Any failure to open or query leaves the file as it is, and Room's own open then
            // proceeds.
            try {
                val database = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)
                try {
                    var hasFtsObjects = false
                    // One matching name is enough to trigger the drops, hence LIMIT 1.
                    database.rawQuery(
                        "SELECT 1\n" +
                            "FROM sqlite_master\n" +
                            "WHERE name IN (\n" +
                            "    'RecordEntityFts',\n" +
                            "    'record_entity_fts_ai',\n" +
                            "    'record_entity_fts_ad',\n" +
                            "    'record_entity_fts_au'\n" +
                            ")\n" +
                            "LIMIT 1", null
                    ).use { cursor ->
                        if (cursor.moveToFirst()) hasFtsObjects = true
                    }
                    // One name is enough: a file holding only record_entity_fts_au still runs all
                    // four drops, and IF EXISTS lets the others pass.
                    if (hasFtsObjects) {
                        dropFtsObjects { sql -> database.execSQL(sql) }
                    }
                } finally {
                    database.close()
                }
            } catch (e: Throwable) {
                // Ignore exception
            }
        }

        /**
         * Each statement runs on its own, and a failing one is skipped without stopping the rest.
         * Triggers are dropped before their table.
         */
        @JvmStatic
        fun dropFtsObjects(execSql: (String) -> Unit) {
            val statements = listOf(
                "DROP TRIGGER IF EXISTS record_entity_fts_ai",
                "DROP TRIGGER IF EXISTS record_entity_fts_ad",
                "DROP TRIGGER IF EXISTS record_entity_fts_au",
                "DROP TABLE IF EXISTS RecordEntityFts"
            )
            for (statement in statements) {
                try {
                    execSql(statement)
                } catch (e: Throwable) {
                    // Ignore exception
                }
            }
        }

        /**
         * Version 5 and above is checked against the V5 column set, anything lower against V4.
         * Extra columns never fail the check, only missing ones; no table fails it.
         */
        @JvmStatic
        fun hasExpectedColumns(database: SQLiteDatabase): Boolean {
            // A version 4 file is checked against the seven V4 names, so its lack of subType
            // passes; from version 5 subType must be there.
            val expectedColumns = if (database.version >= 5) columnsV5 else columnsV4
            database.rawQuery("PRAGMA table_info(`RecordEntity`)", null).use { cursor ->
                if (cursor.count == 0) return false
                val index = cursor.getColumnIndex("name")
                if (index < 0) return false
                val foundColumns = LinkedHashSet<String>()
                // The cursor starts before the first row, so moveToNext reads every row, one per
                // table column.
                while (cursor.moveToNext()) {
                    foundColumns.add(cursor.getString(index))
                }
                return foundColumns.containsAll(expectedColumns)
            }
        }
    }
}
