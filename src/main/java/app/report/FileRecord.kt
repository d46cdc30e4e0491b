package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A file operation of a hooked app.
 */
@SerialName("File")
@Serializable
data class FileRecord(
    val kind: IoOp,
    val path: String,
    val operation: String? = null,
    val stackDetail: String,
) : RecordBase()
