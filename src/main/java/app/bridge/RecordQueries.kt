/*
 * Room generates the queries for the extension config table. Both reads sort by id descending, so
 * the newest row comes first. The LiveData read runs again whenever the table changes.
 */
package app.bridge

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.config3.ExtensionConfigEntity

/**
 * The DAO of ExtensionConfigEntity in app_configs.db.
 */
@Dao
interface RecordQueries {
    @Query("SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC")
    fun getAll(): List<ExtensionConfigEntity>

    @Query("SELECT * FROM ExtensionConfigEntity ORDER BY ID DESC")
    fun getAllLive(): LiveData<List<ExtensionConfigEntity>>

    /**
     * Room's default conflict strategy aborts on an existing primary key, so an entity with a set
     * id must not already be stored.
     */
    @Insert
    fun insert(vararg entities: ExtensionConfigEntity)

    /**
     * Update and delete match rows by primary key; entities with no matching row change nothing.
     */
    @Update
    fun update(vararg entities: ExtensionConfigEntity)

    @Delete
    fun delete(vararg entities: ExtensionConfigEntity)
}
