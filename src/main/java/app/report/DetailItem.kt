/*
 * Describes one displayable item made of a title, the shown content, the full content and a flag
 * for whether the shown content is truncated. Equals is still the generated data-class one, which
 * compares all four values.
 */
package app.report

data class DetailItem(
    val isTruncated: Boolean,
    val title: String,
    val content: String,
    val fullContent: String,
) {
    /**
     * Builds an untruncated item; for example, ("Size", "4 KB") gives isTruncated false, with
     * content and fullContent both "4 KB".
     */
    constructor(title: String, content: String) : this(false, title, content, content)

    // Hashes the fields in display order, with the truncation flag last
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + fullContent.hashCode()
        result = 31 * result + isTruncated.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordDetailItem(title=$title," +
                " content=$content," +
                " fullContent=$fullContent," +
                " isTruncated=$isTruncated" +
                ")"
    }
}
