/*
 * Room DAO for saved collection snippets: newest-first reads as a list or as LiveData, a full
 * clear, and inserts, updates and deletes by primary key.
 */
package app.bridge

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.config3.CollectionEntity

/**
 * The DAO of CollectionEntity in app_configs.db.
 */
@Dao
interface RecordStore {
    @Query("SELECT * FROM CollectionEntity ORDER BY ID DESC")
    fun getAll(): List<CollectionEntity>

    @Query("SELECT * FROM CollectionEntity ORDER BY ID DESC")
    fun getAllLive(): LiveData<List<CollectionEntity>>

    /**
     * Removes every row with no condition, so LiveData observers then get an empty list.
     */
    @Query("DELETE FROM CollectionEntity")
    fun deleteAll()

    /**
     * Inserting aborts on an existing id by Room's default; clearId lets a snippet be stored again
     * as a new row.
     */
    @Insert
    fun insert(vararg entities: CollectionEntity)

    @Update
    fun update(vararg entities: CollectionEntity)

    @Delete
    fun delete(vararg entities: CollectionEntity)
}
