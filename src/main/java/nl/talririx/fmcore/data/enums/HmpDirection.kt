package nl.talririx.fmcore.data.enums

/**
 * The direction of travel along a road's hectometre posts: towards higher numbers (the "R" side),
 * towards lower numbers (the "L" side), or not known.
 */
enum class HmpDirection(private val intValue: Int) {
    UNKNOWN(0),
    ASCENDING(1),
    DESCENDING(2);

    companion object {
        /** The number under which [direction] is saved. */
        @JvmStatic
        fun getIntValue(direction: HmpDirection): Int = direction.intValue

        /** The direction saved as [value], or null when no direction has that number. */
        @JvmStatic
        fun fromInteger(value: Int): HmpDirection? = entries.firstOrNull { it.intValue == value }
    }
}
