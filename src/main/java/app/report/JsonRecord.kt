/*
 * Holds one serializable record tagged with a JsonType, a string-to-string map of values and stack
 * detail text. Equals, hashCode and toString each use all three values.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Json")
class JsonRecord(
    val jsonType: JsonType,
    val values: Map<String, String>,
    val stackDetail: String,
) : RecordBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonRecord) return false

        if (jsonType != other.jsonType) return false
        // Map equality compares key-value pairs and ignores entry order, so maps filled in
        // different orders still match.
        if (values != other.values) return false
        if (stackDetail != other.stackDetail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jsonType.hashCode()
        // A map's hash is the sum of its entry hashes, so it also ignores insertion order.
        result = 31 * result + values.hashCode()
        result = 31 * result + stackDetail.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordJson(" +
                "jsonType=$jsonType," +
                " values=$values," +
                " stackDetail=$stackDetail" +
                ")"
    }
}
