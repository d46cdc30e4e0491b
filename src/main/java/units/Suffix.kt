/*
 * Codes repeat across kinds: PX and FRACTION share 0, and DIP and FRACTION_PARENT share 1. A code
 * alone does not fix the suffix without knowing whether the value is a fraction.
 */
package units

/** Unit suffixes of a complex resource value, each with its unit code (TypedValue.COMPLEX_UNIT_*). */
enum class Suffix(@JvmField val code: Int, private val text: String) {
    PX(0, "px"),
    DIP(1, "dip"),
    SP(2, "sp"),
    PT(3, "pt"),
    IN(4, "in"),
    MM(5, "mm"),
    FRACTION(0, "%"),
    FRACTION_PARENT(1, "%p");

    override fun toString(): String = text

    companion object {
        @JvmField
        val VALUES: Array<Suffix> = values()

        @JvmField
        val PERCENT_VALUES: Array<Suffix> = arrayOf(FRACTION, FRACTION_PARENT)
    }
}
