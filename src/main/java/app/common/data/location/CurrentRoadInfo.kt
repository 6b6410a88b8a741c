package app.common.data.location

import app.location.cache.RoadInfo
import app.main.core.data.model.RoadType

/** The road being driven as the legacy dashboard compares it with average-speed checks: its number ("A2") and its kind. */
object CurrentRoadInfo {
    val roadNumber: String? get() = RoadInfo.currentRoad

    val roadType: String? get() = roadNumber?.let { RoadType.of(it)?.name }
}
