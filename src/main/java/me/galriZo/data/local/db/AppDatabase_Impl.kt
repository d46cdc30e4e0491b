/*
 * Implements the Room database over the AppConfig, ExtensionConfigEntity and CollectionEntity
 * tables and hands out its three data-access objects. Each accessor returns a lazily built object
 * that is given this database, so it is created on the first call and reused on later calls. Room
 * calls the create and getRequired methods while building the database. Opening is delegated to
 * OpenHelperImpl, and no type converters or automatic migrations are declared.
 */
package me.galriZo.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.bridge.ConfigDao
import app.bridge.RecordQueries
import bridge.RecordQueries_Impl
import app.bridge.RecordStore
import bridge.RecordStore_Impl
import helper.OpenHelperImpl
import kotlin.reflect.KClass

internal class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls still
     * share one instance.
     */
    private val _configDao = lazy { ConfigDao(this@AppDatabase_Impl) }

    private val _recordQueries = lazy { RecordQueries_Impl(this@AppDatabase_Impl) }

    private val _recordStore = lazy { RecordStore_Impl(this@AppDatabase_Impl) }

    /**
     * This table list must match the one in clearAllTables, and observers are only notified about
     * changes to the tables named here.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mutableMapOf<String, String>(),
        mutableMapOf<String, Set<String>>(),
        "AppConfig", "ExtensionConfigEntity", "CollectionEntity"
    )

    override fun createOpenDelegate(): RoomOpenDelegate = OpenHelperImpl(this)

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = run {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(ConfigDao::class, emptyList())
        _typeConvertersMap.put(RecordQueries::class, emptyList())
        _typeConvertersMap.put(RecordStore::class, emptyList())
        _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    override fun clearAllTables() {
        super.performClear(false, "AppConfig", "ExtensionConfigEntity", "CollectionEntity")
    }

    override fun recordQueries(): RecordQueries = _recordQueries.value

    override fun configDao(): ConfigDao = _configDao.value

    override fun recordStore(): RecordStore = _recordStore.value
}
