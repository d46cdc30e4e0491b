/*
 * Decodes import text into AppConfig values with kotlinx.serialization: a top-level JSON array
 * becomes a list, anything else one config, and parseList wraps the result as unchecked rows.
 */
package littleWhiteDuck

import app.config.AppConfigCheckedItem
import app.config3.AppConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

/** Reads configs from an imported text: one config (a JSON object) or a list of them. */
object ConfigParser {
    /** The configs of [text]; none when it holds no config. */
    @JvmStatic
    fun parse(text: String): List<AppConfig> = runCatching {
        val element = Json.parseToJsonElement(text)
        // runCatching turns any parse or decode failure into an empty list, so one entry that
        // fails to decode empties the whole array's result.
        if (element is JsonArray) Json.decodeFromJsonElement(ListSerializer(AppConfig.serializer()), element)
        else listOf(Json.decodeFromJsonElement(AppConfig.serializer(), element))
    }.getOrDefault(emptyList())

    /** The entries of a JSON array as rows of the import list, none checked. */
    @JvmStatic
    fun parseList(json: String): ArrayList<AppConfigCheckedItem> =
        parse(json).mapTo(ArrayList()) { AppConfigCheckedItem(it, false) }
}
