/*
 * Serializable data class holding a name, author, type and URL, all strings.
 */
package license

import kotlinx.serialization.Serializable

@Serializable
data class License2(val name: String, val author: String, val type: String, val url: String)
