/*
 * Data access for ExtensionConfigEntity rows. Reads run QueryTemplate objects read-only. The
 * LiveData variant is recomputed by the invalidation tracker whenever the ExtensionConfigEntity
 * table changes. Insert, update and delete each run a BridgeStepTask in a write transaction, with
 * the number choosing the operation: 1 insert, 0 update, 2 delete. The task receives this
 * instance, which gives it the public inserter, deleter and updater fields.
 */
package bridge

import adapter.HandlerTable
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bridge.BridgeStepTask
import app.bridge.EntityMutationAdapter
import app.bridge.RecordQueries
import app.config3.ExtensionConfigEntity
import app.util2.QueryTemplate

@Suppress("UNCHECKED_CAST")
class RecordQueries_Impl(@JvmField val database: RoomDatabase) : RecordQueries {
    @JvmField
    val extensionConfigInserter = HandlerTable(8)

    @JvmField
    val extensionConfigDeleter = EntityMutationAdapter(4)

    @JvmField
    val extensionConfigUpdater = EntityMutationAdapter(5)

    override fun getAll(): List<ExtensionConfigEntity> =
        performBlocking(database, true, false, QueryTemplate(23)) as List<ExtensionConfigEntity>

    /**
     * The false argument runs the LiveData's query outside a transaction.
     */
    override fun getAllLive(): LiveData<List<ExtensionConfigEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("ExtensionConfigEntity"), false, QueryTemplate(25))
            as LiveData<List<ExtensionConfigEntity>>

    override fun insert(vararg entities: ExtensionConfigEntity) {
        performBlocking(database, false, true, BridgeStepTask(this, entities, 1))
    }

    override fun update(vararg entities: ExtensionConfigEntity) {
        performBlocking(database, false, true, BridgeStepTask(this, entities, 0))
    }

    override fun delete(vararg entities: ExtensionConfigEntity) {
        performBlocking(database, false, true, BridgeStepTask(this, entities, 2))
    }
}
