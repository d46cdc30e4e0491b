/*
 * Holds one serializable clipboard entry made of a read flag, an info text and a stack detail
 * text. Equality, hashing and the text form all use exactly these three values, so records with
 * equal values compare equal and hash alike.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, the type discriminator written for this class is "Clipboard", not
 * the class name.
 */
@Serializable
@SerialName("Clipboard")
class ClipboardRecord(
    val isRead: Boolean,
    val info: String,
    val stackDetail: String,
) : RecordBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipboardRecord) return false

        if (isRead != other.isRead) return false
        if (info != other.info) return false
        if (stackDetail != other.stackDetail) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from Boolean's hash, which is 1231 for true and 1237 for false, then folds in
        // each string as 31 times the running result plus that string's hash.
        var result = isRead.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + stackDetail.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordClipboard(" +
                "isRead=$isRead," +
                " info=$info," +
                " stackDetail=$stackDetail" +
                ")"
    }
}
