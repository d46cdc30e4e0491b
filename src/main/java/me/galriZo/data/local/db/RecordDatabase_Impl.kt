/*
 * Implements a single-table Room database over RecordEntity, exposing one data-access object,
 * ActionRegistry. The accessor builds that object lazily with this database on the first call and
 * returns the same instance afterwards. Opening is delegated to RecordOpenHelperImpl. The
 * converter map lists no converters, and the auto-migration spec set and migration list are both
 * empty.
 */
package me.galriZo.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.bridge.ActionRegistry
import bridge.ActionRegistry_Impl
import helper.RecordOpenHelperImpl
import kotlin.reflect.KClass

internal class RecordDatabase_Impl : RecordDatabase() {
    private val _actionRegistry = lazy { ActionRegistry_Impl(this@RecordDatabase_Impl) }

    /**
     * Only RecordEntity is tracked, so observers see changes to that table alone. Adding a table
     * means updating this list and clearAllTables together.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mutableMapOf<String, String>(),
        mutableMapOf<String, Set<String>>(),
        "RecordEntity"
    )

    override fun createOpenDelegate(): RoomOpenDelegate = RecordOpenHelperImpl(this)

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = run {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(ActionRegistry::class, emptyList())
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
        super.performClear(false, "RecordEntity")
    }

    override fun actionRegistry(): ActionRegistry = _actionRegistry.value

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
