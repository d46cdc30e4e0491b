package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A method call with its parameter values and its return value.
 */
@SerialName("RecordParamReturn")
@Serializable
data class RecordParamReturn(
    val className: String,
    val methodName: String,
    val params: List<String> = listOf(),
    val paramValues: List<Map<EncodingMode, String>>,
    val returnValue: Map<EncodingMode, String>,
    val callStack: List<String> = listOf(),
) : RecordBase()
