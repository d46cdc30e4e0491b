/*
 * Holds one serializable caught-crash record made of a thread name and stack detail text.
 * Equality, hashing and the text form are built from just those two strings.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("CrashCaught")
class CrashRecord(
    val threadName: String,
    val stackDetail: String,
) : RecordBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashRecord) return false

        if (threadName != other.threadName) return false
        if (stackDetail != other.stackDetail) return false

        return true
    }

    override fun hashCode(): Int {
        // The result equals 31 times the thread name's hash plus the stack detail's hash, and Int
        // overflow wraps silently.
        var result = threadName.hashCode()
        result = 31 * result + stackDetail.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordCrash(" +
                "threadName=$threadName, " +
                "stackDetail=$stackDetail" +
                ")"
    }
}
