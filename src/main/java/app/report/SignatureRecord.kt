package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An app signature that was read, as digests and as its char string.
 */
@Serializable
@SerialName("Signature")
data class SignatureRecord(
    val md5: String? = null,
    val sha1: String? = null,
    val sha256: String? = null,
    val charStr: String? = null,
    val stackDetail: String,
) : RecordBase()
