/*
 * Serializable record, named Web, of a URL and its headers; the headers default to an empty map.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("Web")
@Serializable
data class RecordWebLoadUrl(
    @SerialName("url") val url: String,
    @SerialName("headers")
    val headers: Map<String, String> = mapOf()
) : RecordBase()
