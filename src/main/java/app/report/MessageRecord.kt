package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A popup window that was shown, listened to or blocked, with its texts.
 */
@SerialName("PopupWindow")
@Serializable
data class MessageRecord(
    val kind: RecordPopupOption,
    val textList: List<String>,
    val stackDetail: String,
) : RecordBase()
