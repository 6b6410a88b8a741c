/*
 * Keeps the reports that lie ahead of the user on the road named in RoadInfo metadata. Any report
 * passes when it is routable and LocationUtil.isHeadingAlongPolyline accepts the user location
 * against its GPS path. When a road name is set, and that road is either not a known road type or
 * has a type that isRoadTypeValid accepts, other reports can still pass. They need the same road
 * name, must be within a distance limit and must pass two bearing checks. The previous look-ahead
 * list is used only to log removals of reports that were ahead before.
 */
package nl.talririx.fmcore.service.lookahead.filter

import android.location.Location
import app.core.RoadNameParser
import app.util.gpsPath
import app.util.isRoutable
import location.LocationUtil
import logging2.reportsAheadLogger
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports

object EventsAheadOnRoadFilter : EventsAheadFilter {

    /**
     * True only when roadType is null or exactly equals one of the three listed codes; any other
     * string fails.
     */
    private fun isRoadTypeValid(roadType: String?): Boolean =
        listOf(null,
        "HR",
        "PAR",
        "VBR").any {
            roadType == it
        }

    /**
     * Two gates: the direction from the user to the report must be within 90 degrees of the user's
     * heading, and at least one of the report's own bearings must be under 90 degrees from that
     * heading. A report exactly 90 degrees off passes the first comparison but not the second.
     */
    private fun isWithinBearingRange(
        report: BaseReport,
        userLocation: Location,
        previousState: EventAhead?
    ): Boolean {
        // A report without a location can't be placed and is dropped.
        val reportLocation = report.location ?: return false
        val bearingToReport = userLocation.bearingTo(reportLocation)
        if (LocationUtil.angleDifference(
                userLocation.bearing,
                bearingToReport
            ) > 90.0
        ) return false

        // Trajectory reports have a single bearing, so it fills both bearing slots here and below.
        val bearing = when (report) {
            is BaseTrajectReport -> report.bearingBetweenPoint1And2
            is SpeedCam -> report.bearing1
            is GalbeZo -> report.bearing1
            is PoliceHotspot -> report.bearing1
            is Incident -> report.bearing1
            else -> null
        }

        val bearing2 = when (report) {
            is BaseTrajectReport -> report.bearingBetweenPoint1And2
            is SpeedCam -> report.bearing2
            is GalbeZo -> report.bearing2
            is PoliceHotspot -> report.bearing2
            is Incident -> report.bearing2
            else -> null
        }

        val isInRange1 = (LocationUtil.angleDifference(
            bearing,
            userLocation.bearing
        )) < 90.0
        val isInRange2 =
            (LocationUtil.angleDifference(
                bearing2,
                userLocation.bearing
            )) < 90.0

        val isInRange = isInRange1 || isInRange2

        // Removals are logged only for reports that were in the previous look-ahead list, so
        // reports that never passed stay silent.
        if (!isInRange && previousState != null) {
            reportsAheadLogger.debug(
                "Removed [${report.id} ${report.reportType}]: it is no longer within bearing range."
            )
        }

        return isInRange
    }

    /**
     * Location.distanceTo gives meters: a report must be under 20000 m away on a known road type
     * and under 2000 m otherwise, so one 5000 m away passes only when safeRoad is true.
     */
    private fun reportIsWithinRange(
        report: BaseReport,
        userLocation: Location,
        safeRoad: Boolean,
        previousReportState: EventAhead?
    ): Boolean {
        // The return inside let exits the whole function, so the == true comparison only sees a
        // null location, which yields false.
        return report.location?.let {
            val isInRouteRange = it.distanceTo(userLocation) < if (safeRoad) {
                20000
            } else 2000

            if (!isInRouteRange && previousReportState != null) {
                reportsAheadLogger.debug(
                    "Removed [${report.id} ${report.reportType}]: it is no within distance range."
                )
            }

            return isInRouteRange
        } == true
    }

    override fun filterReports(
        reports: Collection<BaseReport>,
        userLocation: Location,
        previousReportsAhead: List<EventAhead>,
        metadata: EventsAheadFilterMetadata
    ): Collection<BaseReport> {
        // Only RoadInfo metadata is accepted; other types throw.
        if (metadata !is EventsAheadFilterMetadata.RoadInfo) {
            throw IllegalArgumentException(
                "Invalid metadata type for ReportsAheadOnRoadFilter"
            )
        }

        val road = metadata.road
        val roadType = metadata.roadType
        // Lazy, so isKnownRoadType is evaluated only once road is known to be non-null, and at
        // most once per call.
        val safeRoad by lazy { RoadNameParser.isKnownRoadType(road) }

        return ArrayList<BaseReport>().apply {
            // A known road whose type isRoadTypeValid rejects falls to the else branch, as does a
            // null road name.
            if (road != null && (!safeRoad || isRoadTypeValid(roadType = roadType))) {
                reports.forEach {
                    // Matched by equality against the previous look-ahead reports; it only decides
                    // whether removals get logged.
                    val previousReportState =
                        previousReportsAhead.asReports().find { state -> state.report == it }

                    // Routable reports accepted by the path test are kept whatever road they are
                    // on.
                    if (it.isRoutable() && LocationUtil.isHeadingAlongPolyline(
                            6,
                            userLocation,
                            it.gpsPath() ?: emptyList()
                        )
                    ) {
                        add(it)
                    } else if (it.road == road) {
                        if (reportIsWithinRange(it, userLocation, safeRoad, previousReportState) &&
                            isWithinBearingRange(it, userLocation, previousReportState)
                        ) {
                            add(it)
                        }
                    }
                }
            } else {
                // Without a usable road only the path test applies, and no removals are logged.
                reports.forEach {
                    if (it.isRoutable() && LocationUtil.isHeadingAlongPolyline(
                            6,
                            userLocation,
                            it.gpsPath() ?: emptyList()
                        )
                    ) {
                        add(it)
                    }
                }
            }
        }
    }
}
