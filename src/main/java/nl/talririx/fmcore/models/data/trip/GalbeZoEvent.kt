/*
 * Describes one event at a position with optional road and speed details; two computed flags
 * classify it by its type string and source ID.
 */
package nl.talririx.fmcore.models.data.trip

import app.reports.data.mapper.ReportMapper

data class GalbeZoEvent(
    val galbeZoType: String,
    val timestamp: String,
    val location: String?,
    val latitude: Double,
    val longitude: Double,
    val roadName: String?,
    val hectometerPole: Double?,
    val direction: String?,
    val speed: Double?,
    val maxSpeed: Double,
    val stationary: Boolean,
    val trajectory: String?,
    val sourceID: String?
) {
    /**
     * True only when galbeZoType exactly equals the AVG_SPEED_CHECK type string.
     */
    val isAverageSpeedCheck: Boolean
        get() = (galbeZoType == GalbeZoType.AVG_SPEED_CHECK.type)
    /**
     * Also requires sourceID to appear in ReportMapper.parallelTrackSourceIds.
     */
    val isAverageSpeedCheckWithParallelTrack: Boolean
        get() = (isAverageSpeedCheck && ReportMapper.parallelTrackSourceIds.contains(sourceID))

}
