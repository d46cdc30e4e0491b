/*
 * Room database for configs, extensions and collections, with one DAO accessor per group.
 * getInstance builds it once from the application context under the companion's lock, caches it in
 * a volatile field and registers an empty migration for every step from version 1 to 7, so Room
 * finds a path from any older file instead of failing the open.
 */
package me.galriZo.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bridge.ConfigDao
import app.bridge.RecordQueries
import app.bridge.RecordStore
import app.config3.AppConfig
import app.config3.CollectionEntity
import app.config3.ExtensionConfigEntity

/**
 * The configs database, app_configs.db: AppConfig (ConfigDao), ExtensionConfigEntity (RecordQueries)
 * and CollectionEntity (RecordStore).
 */
@Database(
    entities = [AppConfig::class, ExtensionConfigEntity::class, CollectionEntity::class],
    version = 7,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun configDao(): ConfigDao

    abstract fun recordQueries(): RecordQueries

    abstract fun recordStore(): RecordStore

    /**
     * Starts change tracking on a newly opened connection, for helper.OpenHelperImpl.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        /**
         * Volatile so a thread that sees a non-null instance also sees it fully built; it is
         * written only inside getInstance.
         */
        @Volatile
        @JvmField
        var instance: AppDatabase? = null

        // Nothing in the tree tells what the older versions held, so each step keeps the tables
        // as they are.
        @JvmField
        val migration1: Migration = object : Migration(1, 2) {
            // An empty migrate still counts as a step, so a version 1 file runs six empty steps
            // and then Room's schema check.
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
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmField
        val migration5: Migration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmField
        val migration6: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        /**
         * Builds the database once, with migrations 1 to 6 registered in order, and returns the
         * same instance afterwards.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            // Checked inside @Synchronized, so two first calls on different threads can't both
            // build; the second gets the first one's instance.
            instance?.let { return it }
            // The application context keeps the cached database from holding whichever Activity
            // called first.
            val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_configs.db")
            builder.addMigrations(migration1)
            builder.addMigrations(migration2)
            builder.addMigrations(migration3)
            builder.addMigrations(migration4)
            builder.addMigrations(migration5)
            builder.addMigrations(migration6)
            return builder.build().also { instance = it }
        }
    }
}
