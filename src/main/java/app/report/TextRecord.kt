package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A dialog that was shown, listened to or blocked, with its texts.
 */
@SerialName("Dialog")
@Serializable
data class TextRecord(
    val kind: RecordDialogOption,
    val textList: List<String>,
    val stackDetail: String,
) : RecordBase()
