package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A field value read where a method ran; the method part is absent for static reads.
 */
@SerialName("FieldValue")
@Serializable
data class FieldValueRecord(
    val className: String? = null,
    val methodName: String? = null,
    val params: List<String> = listOf(),
    val ownerClassName: String? = null,
    val values: Map<EncodingMode, String>,
) : RecordBase()
