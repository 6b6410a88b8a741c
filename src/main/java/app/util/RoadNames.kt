package app.util

/** True for a road code of the kind prefix names (see RoadNameParser.hasRoadPrefix). */
fun String.hasRoadPrefix(prefix: Char): Boolean = app.core.RoadNameParser.hasRoadPrefix(this, prefix)
