package me.galriZo.platform.hook.utils

import java.io.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Reads a hook item's value text as the hook uses it: JSON literals are typed ("1" an Int,
 * "true" a Boolean, "\"a\"" the String a, "null" null); any other text, a JSON object included,
 * stays the String it is.
 */
object ValueCodec {
    @JvmField
    val jsonValue: Json = Json

    @JvmStatic
    fun decode(value: String): Serializable? {
        val element = try {
            jsonValue.parseToJsonElement(value)
        } catch (e: Exception) {
            return value
        }
        if (element is JsonNull) return null
        if (element !is JsonPrimitive) return value
        if (element.isString) return element.content
        return element.booleanOrNull ?: element.intOrNull ?: element.longOrNull ?: element.doubleOrNull ?: value
    }
}
