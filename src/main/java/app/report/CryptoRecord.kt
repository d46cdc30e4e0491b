package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A javax.crypto.Cipher call: algorithm, mode, key, IV, input and output.
 */
@SerialName("Cipher")
@Serializable
data class CryptoRecord(
    val algorithm: String,
    val mode: CipherMode,
    val keyData: Map<EncodingMode, String>? = null,
    val ivData: Map<EncodingMode, String>? = null,
    val rawData: Map<EncodingMode, String>,
    val resultData: Map<EncodingMode, String>,
    val stackDetail: String,
) : RecordBase()
