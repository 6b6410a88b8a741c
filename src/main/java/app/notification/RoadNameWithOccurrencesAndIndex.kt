/*
 * Holds a road name with its occurrence count and an index.
 */
package app.notification

data class RoadNameWithOccurrencesAndIndex(
    val name: String,
    val occurrences: Int,
    val index: Int
)
