/*
 * Serializable record, named RecordParam, of a class method's params, their values keyed by
 * EncodingMode, and a call stack.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("RecordParam")
@Serializable
data class RecordParam(
    val className: String,
    val methodName: String,
    val params: List<String> = listOf(),
    val paramValues: List<Map<EncodingMode, String>>,
    val callStack: List<String> = listOf(),
) : RecordBase()
