package me.galriZo.data.local.db

import androidx.room.InvalidationTracker
import b1.u6e6u6d6u6e1
import app.bridge.ConfigDao
import bridge.ConfigDao_Impl
import app.bridge.RecordQueries
import bridge.RecordQueries_Impl
import app.bridge.RecordStore
import bridge.RecordStore_Impl
import helper.OpenHelperImpl
import kotlin.reflect.KClass

internal class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built once, on first access, and the same instance is then returned for the life
     * of this database object.
     */
    private val _configDao = lazy { ConfigDao_Impl(this@AppDatabase_Impl) }

    private val _recordQueries = lazy { RecordQueries_Impl(this@AppDatabase_Impl) }

    private val _recordStore = lazy { RecordStore_Impl(this@AppDatabase_Impl) }

    /**
     * Every table named here is tracked for changes, so observers of ConfigDao, RecordQueries or
     * RecordStore results are notified when any of these three tables is written.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mutableMapOf<String, String>(),
        mutableMapOf<String, Set<String>>(),
        "AppConfig", "ExtensionConfigEntity", "CollectionEntity"
    )

    override fun createOpenHelper(): u6e6u6d6u6e1 = OpenHelperImpl(this)

    /**
     * All three DAOs are listed with no required type converters, so none has to be supplied when
     * the database is built.
     */
    override fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>> = run {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(ConfigDao::class, emptyList())
        _typeConvertersMap.put(RecordQueries::class, emptyList())
        _typeConvertersMap.put(RecordStore::class, emptyList())
        _typeConvertersMap
    }

    /**
     * Empty set and empty list here mean this database declares no auto-migrations.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<KClass<*>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<*>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        val _autoMigrations = mutableListOf<Any>()
        return _autoMigrations
    }

    override fun recordQueries(): RecordQueries = _recordQueries.value

    override fun configDao(): ConfigDao = _configDao.value

    override fun recordStore(): RecordStore = _recordStore.value
}
