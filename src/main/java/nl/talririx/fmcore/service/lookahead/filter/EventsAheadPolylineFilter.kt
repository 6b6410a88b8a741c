/*
 * Keeps the reports that lie ahead of the user along a given polyline. A report passes when it is
 * routable and LocationUtil.isHeadingAlongPolyline accepts the user location against its GPS path.
 * It also passes when it matches a polyline segment after the user's segment, or on the user's
 * segment in the direction of travel. Matching first uses the report's location and bearings, then
 * falls back to walking the report's GPS path from its end. The previous look-ahead state forces
 * that fallback when the report was matched on its path before, and otherwise only decides whether
 * removals are logged.
 */
package nl.talririx.fmcore.service.lookahead.filter

import android.location.Location
import app.geometry.findVisibleSegmentIndex
import app.util.gpsPath
import app.util.isRoutable
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil
import logging2.reportsAheadLogger
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TollReport
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports

object EventsAheadPolylineFilter : EventsAheadFilter {

    private fun reportIsOnPolylineAndInRange(
        report: BaseReport,
        userLocation: Location,
        polyline: List<LatLng>,
        previousState: EventAhead.Report?
    ): Boolean {
        val reportLocation =
            LocationUtil.toLatLng(report.location ?: return false)
        // Toll and trajectory reports supply one bearing for matching; types not listed supply
        // none.
        val reportBearings =
          when (report) {
              is GalbeZo -> report.bearing1 to report.bearing2
              is SpeedCam -> report.bearing1 to report.bearing2
              is PoliceHotspot -> report.bearing1 to report.bearing2
              is Incident -> report.bearing1 to report.bearing2
              is TollReport -> report.bearing to null
              is BaseTrajectReport ->
                  report.bearingBetweenPoint1And2 to null

              // default; can not figure out the relevant bearings
              else -> null to null
          }
        // When the user can't be placed on the polyline the index falls back to 0 below. A report
        // matched on segment 0 then gets the direction check, and one on any later segment counts
        // as ahead.
        val userPosition = LocationUtil.toLatLng(userLocation)

        // Find the segment index where the user is currently located
        var currentSegmentIndex =
            userPosition.findVisibleSegmentIndex(polyline, false, 30.0)

        // If the user's segment index is not found, set it to 0
        if (currentSegmentIndex < 0) currentSegmentIndex = 0

        var matchingSegmentIndex: Int? = null
        // Starts as the report location and is replaced by each GPS path point tried in the
        // fallback, so the direction check below aims at the point that matched.
        var matchingCoordinate = reportLocation

        matchingSegmentIndex = LocationUtil.findMatchingSegmentWithFallback(
            reportLocation,
            reportBearings.first,
            reportBearings.second,
            polyline
        )

        // Fall back to the report's gps path when its location doesn't match or it was matched on that path before
        if (matchingSegmentIndex == null || previousState?.metadata?.isInGpsPath == true) {
            // Fewer than two path points give no bearing to match with, so the report is dropped
            // even when its location had matched.
            val gpsPath: List<LatLng> = report.gpsPath()?.takeIf { it.size > 1 } ?: return false
            // Walk the path backwards, matching each point with the bearing from the point preceding it
            val reversedPath = gpsPath.reversed()
            for ((index, point) in reversedPath.withIndex()) {
                // The path's first point has no predecessor, so it is never tried: for a path A,
                // B, C the loop tries C with the bearing from B to C, then B with the bearing from
                // A to B, then stops.
                val next = reversedPath.getOrNull(index + 1) ?: break
                val bearing = LocationUtil.bearingBetween(next, point)
                matchingCoordinate = point
                // Each attempt overwrites the index, so if no path point matches it ends null,
                // even when the location had matched before the fallback.
                matchingSegmentIndex =
                    LocationUtil.findMatchingSegmentWithFallback(point, bearing, null, polyline)
                if (matchingSegmentIndex != null) break
            }
        }

        // Compares segment positions. With the user on segment 3, a match on segment 5 is kept
        // with no distance limit, a match on 2 is dropped, and a match on 3 is kept only if the
        // user heads within 90 degrees of the matched point.
        val isInRange = when {
            matchingSegmentIndex == null -> {
                // Report isn't on the polyline
                if (previousState != null) {
                    reportsAheadLogger.debug(
                        "Removed [${report.id} ${report.reportType}]: it is no longer on the polyline."
                    )
                }
                false
            }

            matchingSegmentIndex!! == currentSegmentIndex -> {
                // Matching segment is the user's segment, check if they're driving towards it.
                val bearingToReport = LocationUtil.bearingBetween(userPosition, matchingCoordinate)
                val isInBearingRange = LocationUtil.angleDifference(
                    userLocation.bearing,
                    bearingToReport
                ) < 90.0
                if (previousState != null && !isInBearingRange) {
                    reportsAheadLogger.debug(
                        "Removed [${report.id} ${report.reportType}]: user is no longer driving towards it."
                    )
                }
                isInBearingRange
            }
            matchingSegmentIndex!! < currentSegmentIndex -> {
                // Matching segment is way behind of the user, not in range
                if (previousState != null) {
                    reportsAheadLogger.debug(
                        "Removed [${report.id} ${report.reportType}]: user is way ahead of it on the polyline."
                    )
                }
                false
            }
            else -> true
        }
        return isInRange
    }

    override fun filterReports(
        reports: Collection<BaseReport>,
        userLocation: Location,
        previousReportsAhead: List<EventAhead>,
        metadata: EventsAheadFilterMetadata
    ): Collection<BaseReport> {
        // Only Polyline metadata is accepted; other types throw.
        if (metadata !is EventsAheadFilterMetadata.Polyline) {
            throw IllegalArgumentException("Invalid metadata type for ReportsAheadPolylineFilter")
        }

        return ArrayList<BaseReport>().apply {
            reports.forEach {
                // Used to choose the GPS path fallback and to decide whether removals are logged.
                val previousReportState =
                    previousReportsAhead.asReports().find { state -> state.report == it }

                // The path test short-circuits the polyline match, so reports passing it skip
                // matching and its removal logs.
                val isFilterPassed =
                    (it.isRoutable() &&
                            LocationUtil.isHeadingAlongPolyline(
                                6,
                                userLocation,
                                it.gpsPath() ?: emptyList()
                            )) ||
                    reportIsOnPolylineAndInRange(
                        report = it,
                        userLocation = userLocation,
                        polyline = metadata.polyline,
                        previousState = previousReportState)

                if (isFilterPassed) add(it)
            }
        }
    }
}
