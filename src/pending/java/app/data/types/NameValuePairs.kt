package app.data.types

import app.collections.ArrayUtils
import app.tasks.TaskScope
import app.text.StringUtils
import app.tuples.IndexMatch

/**
 * Name-value pairs kept in one flat array: each name is followed by its value.
 *
 */
class NameValuePairs(@JvmField val pairs: Array<String>) : Iterable<IndexMatch> {

    /**
     * Returns true if object is another instance of this type with the same contents.
     */
    override fun equals(other: Any?): Boolean {
        // Equality and hash both use array contents, so two instances wrapping different arrays
        // with the same strings in the same order are equal.
        return other is NameValuePairs && pairs.contentEquals(other.pairs)
    }

    /**
     * Returns a hash code based on the contents.
     */
    override fun hashCode(): Int {
        return pairs.contentHashCode()
    }

    /**
     * Copies the flat name-value array, in order, into a new TaskScope.
     */
    fun toScope(): TaskScope {
        val sb = TaskScope(1)
        ArrayUtils.addAll(sb.items, pairs)
        return sb
    }

    override fun toString(): String {
        val sb = buildString {
            for (i in 0 until size()) {
                append(nameAt(i))
                append(": ")
                append(valueAt(i))
                append("\n")
            }
        }
        return sb
    }

    override fun iterator(): Iterator<IndexMatch> {
        return Array(size()) { i ->
            IndexMatch(nameAt(i), valueAt(i))
        }.iterator()
    }

    fun size(): Int {
        // Integer division drops a trailing name that has no value, e.g. 5 elements give 2 pairs.
        return pairs.size / 2
    }

    fun nameAt(i: Int): String? {
        // Pair i lives at index 2*i, its value at 2*i+1; pair 1 is elements 2 and 3.
        return pairs[2 * i]
    }

    fun valueAt(i: Int): String? {
        return pairs[2 * i + 1]
    }

    /**
     * Finds the value corresponding to the given name, searching from the last pair. Case insensitive.
     * @param name The name to check.
     * @return The value corresponding to the name, or null if not defined.
     */
    fun find(name: String?): String? {
        // The search runs backwards so that when a name appears more than once, the last value
        // wins. With 5 elements it starts at index 3, which skips the unpaired trailing name.
        for (n in pairs.size - 2 downTo 0 step 2) {
            if (StringUtils.equals(true, name, pairs[n])) {
                return pairs[n + 1]
            }
        }
        return null
    }

}
