package app.config3

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * One record a hooked app wrote (see app.hook.LogReader), as stored in records.db. type is the
 * name of an app.report.RecordType constant, record the JSON of the app.report.RecordBase.
 * Columns in table order: id, type, subType, packageName, record, time, isRead, isMark.
 */
@Serializable
@Entity
data class RecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val type: String,
    val subType: String = "",
    val packageName: String,
    val record: String,
    val time: String,
    val isRead: Boolean = false,
    val isMark: Boolean = false,
)
