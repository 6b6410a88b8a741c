package nl.talririx.features.talvera.model

import app.reports.data.mapper.ReportMapper.parallelTrackSourceIds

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
        // ReportMapper.parallelTrackSourceIds.
        return isAverageSpeedCheck() && sourceID in parallelTrackSourceIds
    }

    /** Speed above the limit (both truncated to Int); an average check with a parallel track never counts. */
    fun isSpeeding(): Boolean = speed?.toInt()?.compareTo(maxSpeed.toInt()) == 1 && !isAverageSpeedCheckWithParallelTrack()

    fun isAverageSpeedCheck(): Boolean {
        return galbeZoType == FMTrip.GalbeZoType.AVG_SPEED_CHECK.type
    }

}
