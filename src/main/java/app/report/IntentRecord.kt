/*
 * Holds one serializable intent record made of the target package and class, the action, the data
 * and a list of extras. Equality, hashing and the text form each cover all five values in the same
 * order.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Intent")
class IntentRecord(
    /** Package name. */
    val packageName: String,
    /** Class name. */
    val className: String,
    /** Intent action */
    val action: String,
    /** Intent data */
    val data: String,
    val extras: List<IntentExtra>,
) : RecordBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntentRecord) return false

        if (packageName != other.packageName) return false
        if (className != other.className) return false
        if (action != other.action) return false
        if (data != other.data) return false
        // List equality depends on order, so the same extras in a different order make the records
        // unequal. Elements are compared pairwise with their own equals.
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + data.hashCode()
        // The list hash also depends on element order, so it stays consistent with the list
        // comparison in equals.
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordIntent(" +
                "packageName=$packageName, " +
                "className=$className, " +
                "action=$action, " +
                "data=$data, " +
                "extras=$extras" +
                ")"
    }
}
