package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A method call with its return value.
 */
@SerialName("RecordReturn")
@Serializable
data class ReturnRecord(
    val className: String,
    val methodName: String,
    val params: List<String> = listOf(),
    val returnValue: Map<EncodingMode, String>,
    val callStack: List<String> = listOf(),
) : RecordBase()
