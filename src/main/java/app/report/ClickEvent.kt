package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A click on a view: its type, the listener class, its id (null without one) and its texts.
 */
@Serializable
@SerialName("ClickEvent")
data class ClickEvent(
    val viewType: String,
    val callbackType: String,
    val viewId: String?,
    val textList: List<String>,
    val stackDetail: String,
) : RecordBase()
