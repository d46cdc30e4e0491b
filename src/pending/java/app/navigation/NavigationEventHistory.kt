/*
 * Holds an immutable snapshot of merged navigation history plus the index of the current entry.
 * Value equality lets the dispatcher skip publishing an unchanged history.
 */
package app.navigation

import b.BackInfo

public class NavigationEventHistory(
    public val mergedHistory: List<BackInfo>,
    public val currentIndex: Int,

    ) {

    init {
        // A list of size 3 allows indices 0..2. An empty list allows only -1, so [a] with -1 or an
        // empty list with 0 throws IllegalArgumentException.
        require(currentIndex in mergedHistory.indices || (mergedHistory.isEmpty() && currentIndex == -1)) {
            "Invalid 'NavigationEventHistory' state: " +
                " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty)." +
                " Received: currentIndex = '$currentIndex', bounds = '${0..<mergedHistory.size}'."
        }
    }

    public constructor() : this(emptyList(), currentIndex = -1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NavigationEventHistory
        if (currentIndex != other.currentIndex) return false
        if (mergedHistory != other.mergedHistory) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal histories always hash alike.
        val result = currentIndex * 31
        return mergedHistory.hashCode() + result
    }

    override fun toString(): String =
        "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
}
