/*
 * Compact record summary with id, type, subtype, package, read and mark flags, and time, not
 * marked Serializable.
 */
package app.report

data class SmallRecordEntity(
    val id: Int,
    val type: RecordType,
    val subType: String,
    val packageName: String,
    val isRead: Boolean,
    val isMark: Boolean,
    val time: String,
)
