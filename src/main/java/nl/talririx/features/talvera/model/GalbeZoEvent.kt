package nl.talririx.features.talvera.model

import speedtraps.ReportKind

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

    fun isAverageSpeedCheckWithParallelTrack(): Boolean {
        // Only average speed checks qualify, and only when the source ID is also listed in
        // ReportKind.parallelTrackSourceIds.
        return isAverageSpeedCheck() && sourceID in ReportKind.parallelTrackSourceIds
    }

    fun isAverageSpeedCheck(): Boolean {
        return galbeZoType == FMTrip.GalbeZoType.AVG_SPEED_CHECK.type
    }

}
