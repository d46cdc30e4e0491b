/*
 * Holds a search query and case flag; defaults to empty, case-insensitive.
 */
package tc

data class RecordSearchState(
    val query: String = "",
    val caseSensitive: Boolean = false,
)
