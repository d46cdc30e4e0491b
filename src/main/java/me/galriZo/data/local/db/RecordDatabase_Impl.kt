package me.galriZo.data.local.db

import androidx.room.InvalidationTracker
import b1.u6e6u6d6u6e1
import app.bridge.ActionRegistry
import bridge.ActionRegistry_Impl
import helper.OpenHelperImpl
import kotlin.reflect.KClass

internal class RecordDatabase_Impl : RecordDatabase() {
    private val _actionRegistry = lazy { ActionRegistry_Impl(this@RecordDatabase_Impl) }

    /**
     * Only the one table named here is tracked, so invalidation events from this database concern
     * that table alone.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mutableMapOf<String, String>(),
        mutableMapOf<String, Set<String>>(),
        "RecordEntity"
    )

    override fun createOpenHelper(): u6e6u6d6u6e1 = OpenHelperImpl(this)

    /**
     * ActionRegistry is the single DAO and needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>> = run {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(ActionRegistry::class, emptyList())
        _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<KClass<*>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<*>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        val _autoMigrations = mutableListOf<Any>()
        return _autoMigrations
    }

    /**
     * The registry is created lazily on first call and reused afterwards.
     */
    override fun actionRegistry(): ActionRegistry = _actionRegistry.value

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
