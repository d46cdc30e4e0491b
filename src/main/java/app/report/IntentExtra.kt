package app.report

import kotlinx.serialization.Serializable

/**
 * One extra of an Intent record: its type, key and value in each encoding.
 */
@Serializable
data class IntentExtra(
    val type: String,
    val key: String,
    val values: Map<EncodingMode, String>,
)
