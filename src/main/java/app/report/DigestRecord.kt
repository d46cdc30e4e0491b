package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A java.security.MessageDigest call: algorithm, input and output.
 */
@SerialName("MessageDigest")
@Serializable
data class DigestRecord(
    val algorithm: String,
    val rawData: Map<EncodingMode, String>,
    val resultData: Map<EncodingMode, String>,
    val stackDetail: String,
) : RecordBase()
