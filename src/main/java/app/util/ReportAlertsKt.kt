/*
 * Turns the reports near the driver into a sorted alert list, and answers questions about single
 * reports: how far ahead to alert, which speed limit and city a report carries, whether it lies on
 * the remaining route, and whether the user's settings enable it. collectAlerts merges the active
 * set with the optional single reports, marks each ACTIVE or INACTIVE by membership in the
 * inactive set, then drops discarded ones and sorts. isOnRoute first narrows route parts by
 * geohash overlap, then matches headings along the report's path, or the report's location and
 * bearings when it has no path. ReportAlerts exposes two of these extensions as static methods.
 */
@file:JvmName("ReportAlertsKt")
package app.util

import android.content.Context
import app.location.cache.RoadInfo
import app.report.RateReportManager
import app.route2.TalririxRoute
import com.google.android.gms.maps.model.LatLng
import geohash.anyWithin
import location.bearingBetween
import location.hasMatchingHeading
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TollReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.AlertStatus
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import settings.AlertSettings

val ALERT_CODES = listOf(
    "NLT000022",
    "NLT000023",
    "NLT000024",
    "NLT000025",
    "NLT000028",
    "NLT000029",
    "NLT000030",
    "NLT000031"
)

/**
 * Example: active {A, B}, a traffic jam J, A in inactiveReports and B in discardedReports gives A
 * as INACTIVE and J as ACTIVE, ordered by AlertedReportComparator. A report passed both in
 * activeReports and as a single argument appears twice.
 */
fun collectAlerts(
    activeReports: LinkedHashSet<BaseReport>,
    trafficJam: TrafficJam?,
    avgSpeedCheck: AvgSpeedCheck?,
    earlyWarning: EarlyWarningReport?,
    lane: CitsLaneClosed?,
    inactiveReports: HashSet<BaseReport>,
    discardedReports: HashSet<BaseReport>
): List<AlertedReport> {
    return buildList {
        addAll(activeReports.map { it.toAlertedReport(inactiveReports) })
        listOfNotNull(
            trafficJam?.toAlertedReport(inactiveReports),
            avgSpeedCheck?.toAlertedReport(inactiveReports),
            earlyWarning?.toAlertedReport(inactiveReports),
            lane?.toAlertedReport(inactiveReports)
        ).run(::addAll)

        // Discarding runs after status marking, so a report that is both inactive and discarded is
        // dropped. Matching uses the reports' equals and hashCode.
        removeAll { it.report in discardedReports }
    }
        .sortedWith(AlertedReportComparator<AlertedReport>())
}

/**
 * The status depends only on whether the report is in the set. It is ACTIVE otherwise.
 */
fun BaseReport.toAlertedReport(inactiveReports: HashSet<BaseReport>): AlertedReport = AlertedReport(
    report = this,
    status = if (inactiveReports.contains(this)) AlertStatus.INACTIVE else AlertStatus.ACTIVE
)

/**
 * Branches are tried in order, and the else value 6500 covers every report type not listed.
 * Example: a SpeedCam of type TRAFFIC_CAMERA gets 5500, and any other SpeedCam gets 2000.
 */
fun BaseReport.alertRadius(): Int = when (this) {
    is EarlyWarningReport ->
        when (earlyWarningTypeEnum) {
            // Emergency-service warnings get the short radius. Every other early-warning type gets
            // 3000.
            EarlyWarningTypeEnum.FIRE_DEPARTMENT,
            EarlyWarningTypeEnum.AMBULANCE, EarlyWarningTypeEnum.POLICE -> 500
            else -> 3000
        }

    is GalbeZo -> if (hectometer != null) 750 else 1000
    is SpeedCam -> if (speedCamType == SpeedCamType.TRAFFIC_CAMERA) 5500 else 2000
    is Incident -> when (incidentType) {
        // Incident types not named below fall to 4000.
        IncidentType.BUMPY_ROAD -> 250
        IncidentType.BRIDGE_OPEN -> 3500
        IncidentType.GENERAL_DANGER_AHEAD,
        IncidentType.GENERAL_WINTER_SLIPPERY_ROAD,
        IncidentType.GENERAL_ROADWORKS,
        IncidentType.ROADWORKS_NIGHT,
        IncidentType.TRAFFIC_CONTROL,
        IncidentType.GENERAL_FOG -> 7000
        IncidentType.ROAD_CLOSURE -> { // Triggered 10000 always if a gpspath is there.
            if (!gpsPath.isNullOrEmpty()) 10000 else 4000
        }
        else -> 4000
    }
    is TrafficSignReport -> 5000
    is CitsLaneClosed -> 5000
    is PoliceHotspot -> 6000
    is AvgSpeedCheck -> 8000
    is TrafficJam -> 9000
    else -> 6500
}

/**
 * For an ADVICE early warning the value is RoadInfo.lastSpeed, read at the moment of access rather
 * than taken from the report. An Incident without maxSpeed yields 0.
 */
inline val BaseReport.maxSpeed: Int
    get() = when {
        isSpeedCam() -> speedCam().maxSpeed
        isAvgSpeedCheck() -> avgSpeedCheck().getMaxSpeed()
        this is Incident -> maxSpeed ?: 0
        this is EarlyWarningReport -> if (earlyWarningTypeEnum == EarlyWarningTypeEnum.ADVICE) RoadInfo.lastSpeed else 0
        else -> 0
    }

/** The speed limit the report holds (see maxSpeed); 0 when none applies. */
fun BaseReport.maxSpeedOf(): Int = maxSpeed

/**
 * Both this function and the extension above would compile to a static maxSpeedOf(BaseReport) in
 * the same file class, so the JVM name keeps their signatures apart.
 */
@JvmName("maxSpeedOfReport")
fun maxSpeedOf(report: BaseReport): Int = report.maxSpeed

/**
 * Only these five report types carry a city. All others give null.
 */
fun BaseReport.cityOf(): String? = when (this) {
    is GalbeZo -> city
    is Incident -> city
    is SpeedCam -> city
    is TrafficJam -> city
    is PoliceHotspot -> city
    else -> null
}

/**
 * Incident is checked before BaseTrajectReport, so the Incident branch wins for any report that is
 * both.
 */
fun BaseReport.gpsPathOf(): List<LatLng>? = when (this) {
    is Incident -> gpsPath
    is BaseTrajectReport -> gpsPath
    else -> null
}

/** The report's path (see gpsPathOf). */
fun BaseReport.gpsPath(): List<LatLng>? = gpsPathOf()

/**
 * Returns true as soon as any remaining route part matches. A null report or null route is never
 * on route.
 */
fun BaseReport?.isOnRoute(route: TalririxRoute?): Boolean {
    if (this == null || route == null) return false

    return route.remainingRouteParts.any { routePart ->
        val hashes = if (this is BaseTrajectReport) geoHashes else listOf(geoHash)
        // This quick overlap test skips route parts that share no geohash with the report, before
        // any bearing math.
        if (!hashes.filterNotNull().toSet().anyWithin(routePart.geoHashes5)) {
            return@any false
        }
        val routePartPath = listOf(routePart.start, routePart.end)
        val reportPath = gpsPathOf()?.takeIf { it.isNotEmpty() }

        if (reportPath != null) {
            // Match the heading of each segment of the report's path against the route part
            if (routePartPath.size > 1) {
                // -1 means no segment bearing was computed yet. A one-point path leaves it at -1,
                // so the last-point check below is skipped.
                var bearing = -1f
                // Each point is tested with the bearing toward its successor, within 30.0 and a
                // heading error of 45.0.
                reportPath.zipWithNext { point, next ->
                    bearing = point.bearingBetween(next)
                    if (point.hasMatchingHeading(bearing, routePartPath, 30.0, allowedHeadingError = 45.0)) {
                        return@any true
                    }
                }

                // The last point has no successor, so it reuses the final segment's bearing. For
                // P1, P2, P3, point P3 is tested with bearing P2 to P3.
                if (reportPath.lastOrNull()?.takeIf { bearing > -1f }
                        ?.hasMatchingHeading(bearing, routePartPath, 30.0, allowedHeadingError = 45.0) == true) {
                    return@any true
                }
            }
        } else {
            // Without a path, match by the report's location and bearings
            val location = location ?: return@any false

            // TollReport has a single bearing, so it only ever sets the first heading.
            val reportHeading1: Float? = when (this) {
                is GalbeZo -> bearing1
                is SpeedCam -> bearing1
                is PoliceHotspot -> bearing1
                is Incident -> bearing1
                is TollReport -> bearing
                else -> null
            }

            val reportHeading2: Float? = when (this) {
                is GalbeZo -> bearing2
                is SpeedCam -> bearing2
                is PoliceHotspot -> bearing2
                is Incident -> bearing2
                else -> null
            }

            // The same 30.0 and 45.0 tolerances as the path branch are used here, and missing
            // headings are passed as null.
            if (routePart.isWithinRange(
                    location.latitude,
                    location.longitude,
                    30.0,
                    45.0f,
                    reportHeading1,
                    reportHeading2
                )
            ) {
                return@any true
            }
        }

        false  // No match on this route part
    }
}

/**
 * The result comes entirely from RateReportManager's isRatingPending for this report.
 */
fun BaseReport.isNotificationEnabled(context: Context): Boolean = RateReportManager
    .getInstance(context)
    .isRatingPending(this)

/**
 * Example: a TrafficJam with a path is routable, while a ROAD_CLOSURE Incident with a path is not.
 * A report without a path never is.
 */
fun BaseReport.isRoutable(): Boolean =
    gpsPathOf().isNotNullOrEmpty() && (this as? Incident)?.incidentType != IncidentType.ROAD_CLOSURE

fun Collection<BaseReport>.filterEnabledReports(context: Context): ArrayList<BaseReport> {
    // Route mode is read once, so every flag in one call uses the same mode.
    val isRouteMode = AlertSettings.isRouteMode()

    // Lazy delegates read each setting only when a report of that kind appears, and at most once
    // per call.
    val isGalbeZoEnabled by lazy { context.isGalbeZoEnabled(isRouteMode) }
    val isTrafficJamEnabled by lazy { context.isTrafficJamEnabled(isRouteMode) }
    val isAvgSpeedCheckEnabled by lazy { context.isAvgSpeedCheckEnabled(isRouteMode) }
    val isSpeedCamEnabled by lazy { context.isSpeedCamEnabled(isRouteMode) }
    val isPoliceHotspotEnabled by lazy { context.isPoliceHotspotEnabled(isRouteMode) }
    val isCitsLaneClosedEnabled by lazy { context.isCitsLaneClosedEnabled(isRouteMode) }

    val isStationaryVehicleEnabled by lazy { context.isStationaryVehicleEnabled(isRouteMode) }
    val isRoadWorksEnabled by lazy { context.isRoadWorksEnabled(isRouteMode) }
    val isBumpyRoadEnabled by lazy { context.isBumpyRoadEnabled(isRouteMode) }
    val isDefaultIncidentEnabled by lazy { context.isDefaultIncidentEnabled(isRouteMode) }
    val isRoadClosureEnabled by lazy { context.isRoadClosureEnabled(isRouteMode) }
    val isBridgeOpenEnabled by lazy { context.isBridgeOpenEnabled(isRouteMode) }
    // The traffic-camera setting takes no route-mode argument.
    val isTrafficCameraEnabled by lazy { context.isTrafficCameraEnabled() }

    // Returns a new list in the collection's iteration order. Report types not listed are
    // excluded.
    return filterTo(ArrayList()) {
        when (it) {
            is GalbeZo -> isGalbeZoEnabled
            is TrafficJam -> isTrafficJamEnabled
            is AvgSpeedCheck -> isAvgSpeedCheckEnabled
            is SpeedCam -> when (it.speedCamType) {
                SpeedCamType.TRAFFIC_CAMERA -> isTrafficCameraEnabled
                else -> isSpeedCamEnabled
            }
            is PoliceHotspot -> isPoliceHotspotEnabled
            is Incident -> {
                // Only ROADWORKS uses the roadworks flag. Types such as GENERAL_ROADWORKS and
                // ROADWORKS_NIGHT fall to the default incident flag.
                when (it.incidentType) {
                    IncidentType.ROADWORKS -> isRoadWorksEnabled
                    IncidentType.STATIONARY_VEHICLE -> isStationaryVehicleEnabled
                    IncidentType.BUMPY_ROAD -> isBumpyRoadEnabled
                    IncidentType.BRIDGE_OPEN -> isBridgeOpenEnabled
                    IncidentType.ROAD_CLOSURE -> isRoadClosureEnabled
                    else -> isDefaultIncidentEnabled
                }
            }
            is CitsLaneClosed -> isCitsLaneClosedEnabled
            is TollReport -> AlertSettings.tollSettings().isEnabled(context)
            else -> false
        }
    }
}

/** The report filters above for the callers that name them through ReportAlerts. */
object ReportAlerts {
    /**
     * Static forwarder to the extension with the same name.
     */
    @JvmStatic
    fun filterEnabledReports(reports: Collection<BaseReport>, context: Context): ArrayList<BaseReport> = reports.filterEnabledReports(context)

    /**
     * Static forwarder to the isOnRoute extension. A null report gives false.
     */
    @JvmStatic
    fun isOnRoute(report: BaseReport?, route: TalririxRoute?): Boolean = report.isOnRoute(route)
}
