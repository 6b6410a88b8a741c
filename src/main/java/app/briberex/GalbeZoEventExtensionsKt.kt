/*
 * Extensions on GalbeZoEvent that decide whether it counts as speeding and build its location
 * label, either from a stored average-speed-check report or from road name and hectometer pole.
 */
package app.briberex

import android.content.Context
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GalbeZoEvent
import report.data.ReportDataManager

fun GalbeZoEvent.isSpeeding(): Boolean {
    // Both speeds are cut to Int first, so 50.9 against a limit of 50 is not speeding, and a null
    // speed gives false.
    return this.speed?.toInt()?.compareTo(maxSpeed.toInt()) == 1 && !isAverageSpeedCheckWithParallelTrack
}

suspend fun GalbeZoEvent.getLocationText(context: Context): String = when {
    isAverageSpeedCheckWithParallelTrack -> {
        val avgSpeedCheckReport =
            ReportDataManager.getInstance(context).getAvgSpeedCheckById(sourceID ?: "")

        avgSpeedCheckReport?.let {
            "${this.roadName}\n${it.directionText}"
        } ?: ""
    }
    else -> {
        var location = this.roadName as String?
        this.hectometerPole?.let {
            if (this.galbeZoType.parse() != FMTrip.GalbeZoType.AVG_SPEED_CHECK && it > 0) {
                location = "$location - $it"
            }
        }
        location ?: ""
    }
}
