/*
 * Stores a named snippet as a Room row that also serializes to JSON for backups. An id of 0 lets
 * Room generate the key on insert, which is why clearId sets it.
 */
package app.config3

import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.serialization.Serializable

/**
 * A saved config snippet of the collection list; config holds the snippet, which may carry ${name}
 * placeholders. Columns in table order: name, config, type, id.
 */
@Serializable
@Entity
data class CollectionEntity(
    var name: String,
    var config: String,
    var type: String,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
) {

    /**
     * Resetting id to 0 lets the entry be saved again as a new record.
     */
    fun clearId() {
        // A snippet with id 7 saved after clearId gets a fresh key instead of clashing with row 7.
        id = 0
    }
}
