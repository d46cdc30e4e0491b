/*
 * Serializable record, named Toast, holding a list of texts and a stack detail string.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Toast")
data class RecordToast(
    val textList: List<String>,
    val stackDetail: String //堆栈信息
) : RecordBase()
