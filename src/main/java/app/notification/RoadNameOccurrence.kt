package app.notification

/**
 * A road name of a trip's hectometre posts, how many distinct posts carry it, and the position at
 * which it first appears (HmpGrouper).
 */
data class RoadNameOccurrence(
    @JvmField val roadName: String,
    @JvmField val occurrences: Int,
    @JvmField val index: Int,
)
