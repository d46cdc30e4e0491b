package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A javax.crypto.Mac (HMAC, MAC) call: algorithm, key, input and output.
 */
@SerialName("Mac")
@Serializable
data class MacRecord(
    val algorithm: String,
    val keyData: Map<EncodingMode, String>? = null,
    val rawData: Map<EncodingMode, String>,
    val resultData: Map<EncodingMode, String>,
    val stackDetail: String,
) : RecordBase()
