/*
 * Data access for CollectionEntity rows. Reads and the bulk delete run numbered QueryTemplate
 * objects. The LiveData list is recomputed by the invalidation tracker whenever the
 * CollectionEntity table changes. Insert, update and delete each run an EntityWriteLambda in a
 * write transaction, with 1 for insert, 0 for update and 2 for delete. The lambda receives this
 * instance, which gives it the public inserter, deleter and updater fields.
 */
package bridge

import adapter.HandlerTable
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bridge.EntityMutationAdapter
import app.bridge.RecordStore
import app.config3.CollectionEntity
import app.util2.QueryTemplate
import app.dao.EntityWriteLambda

@Suppress("UNCHECKED_CAST")
class RecordStore_Impl(@JvmField val database: RoomDatabase) : RecordStore {
    @JvmField
    val collectionInserter = HandlerTable(7)

    @JvmField
    val collectionDeleter = EntityMutationAdapter(2)

    @JvmField
    val collectionUpdater = EntityMutationAdapter(3)

    override fun getAll(): List<CollectionEntity> =
        performBlocking(database, true, false, QueryTemplate(20)) as List<CollectionEntity>

    override fun getAllLive(): LiveData<List<CollectionEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("CollectionEntity"), false, QueryTemplate(22))
            as LiveData<List<CollectionEntity>>

    /**
     * Being a write on CollectionEntity, this also makes getAllLive observers receive the emptied
     * list.
     */
    override fun deleteAll() {
        performBlocking(database, false, true, QueryTemplate(21))
    }

    override fun insert(vararg entities: CollectionEntity) {
        performBlocking(database, false, true, EntityWriteLambda(this, entities, 1))
    }

    override fun update(vararg entities: CollectionEntity) {
        performBlocking(database, false, true, EntityWriteLambda(this, entities, 0))
    }

    override fun delete(vararg entities: CollectionEntity) {
        performBlocking(database, false, true, EntityWriteLambda(this, entities, 2))
    }
}
