package app.core

import android.content.Context
import android.location.Location
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.models.data.traces.CysaVik
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import app.cysavik.CysaVikManager
import app.geometry.PolylineUtils2
import app.util.avgSpeedCheck
import app.util.distanceMeters
import app.util.distanceToPath
import app.util.enabled
import location.LocationUtil
import app.geo.DistanceUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Logic for matching reports to the user's location.
 */
object ReportMatcher {

    // ========================================================================
    // Constants
    // ========================================================================

    const val TRACE_DISTANCE_METERS: Double = 30.0
    private const val TRACE_DISTANCE_MOTORWAY_METERS: Double = 40.0

    // ========================================================================
    // TrajectReport Matching
    // ========================================================================

    /**
     * Result of matching a trajectory report against user position.
     */
    class MatchResult(val isActive: Boolean, val isUserStillOutside: Boolean) {
        /**
         * Both flags false: not active and not outside.
         */
        constructor() : this(false, false)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MatchResult) return false
            if (isActive != other.isActive) return false
            return isUserStillOutside == other.isUserStillOutside
        }

        override fun hashCode(): Int {
            var result = isActive.hashCode()
            result = 31 * result + isUserStillOutside.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReportWithGpsPathResult(isActive=$isActive, isUserStillOutside=$isUserStillOutside)"
        }
    }

    /**
     * Checks if a trajectory-based report is relevant for the user's current position.
     *
     * @param context Android context for accessing CysaVikManager
     * @param reportWithGpsPath Trajectory report with a GPS path
     * @param userLocation Current user location
     * @param userBearing Current user bearing in degrees
     * @param currentRoadName Current road name, or null
     * @param speedDistanceWindow Speed-based distance window in seconds, or null
     * @return MatchResult indicating if report is active and if user is still outside
     */
    fun matchTrajectReport(
        context: Context,
        reportWithGpsPath: BaseTrajectReport,
        userLocation: Location,
        userBearing: Float,
        currentRoadName: String?,
        speedDistanceWindow: Int?
    ): MatchResult {
        val gpsPath = reportWithGpsPath.gpsPath
        // A path needs at least two points to form a segment.
        if (gpsPath.isNullOrEmpty() || gpsPath.size <= 1) {
            return MatchResult(false, false)
        }

        val reportRoadName = reportWithGpsPath.road
        // Both names null counts as a match. Only one null does not. Otherwise any shared part of
        // a compound name matches.
        val roadMatched = if (reportRoadName == null) {
            currentRoadName == null
        } else if (currentRoadName == null) {
            false
        } else {
            var matches = false
            val reportTokens = if (RoadNameParser.isCompoundRoad(reportRoadName)) {
                RoadNameParser.splitRoadParts(reportRoadName)
            } else {
                arrayOf(reportRoadName)
            }
            val currentTokens = if (RoadNameParser.isCompoundRoad(currentRoadName)) {
                RoadNameParser.splitRoadParts(currentRoadName)
            } else {
                arrayOf(currentRoadName)
            }
            if (reportTokens != null && currentTokens != null) {
                for (token in reportTokens) {
                    if (currentTokens.contains(token)) {
                        matches = true
                        break
                    }
                }
            }
            matches
        }

        val distanceToStart = userLocation.distanceMeters(reportWithGpsPath.startLocation)
        // With no fixed window, speedDistanceWindow must be non-null.
        if (roadMatched && speedDistanceWindow != null && isWithinDistance(distanceToStart, userLocation.speed, speedDistanceWindow, null)) {
            val bearing12 = reportWithGpsPath.bearingBetweenPoint1And2
            val bearingDiff12 = LocationUtil.angleDifference(userBearing, bearing12)
            if (bearing12 != null && bearingDiff12 <= 45f) {
                val bearingToStart = LocationUtil.bearingToOrNull(userLocation, reportWithGpsPath.startLocation)
                val bearingDiffToStart = LocationUtil.angleDifference(userBearing, bearingToStart)
                if (bearingDiffToStart <= 45f) {
                    val manager = CysaVikManager.getInstance(context)
                    val traces = manager.getCachedReportTraces(reportWithGpsPath)
                    if (isNearTrace(reportWithGpsPath, traces, userLocation, null, speedDistanceWindow)) {
                        // (true, true) means the user is approaching the start from outside the
                        // path.
                        return MatchResult(true, true)
                    }
                }
            }
        }

        // Distance from the path within which the user counts as inside the report
        val threshold = when {
            // Tolerance in meters from the path, checked in order; the first matching case wins.
            reportWithGpsPath.isAvgSpeedCheck() && reportWithGpsPath == avgSpeedCheck -> 200.0
            reportWithGpsPath.isTrafficJam() && enabled -> 30.0
            else -> 16.0
        }

        if (reportWithGpsPath.isLocationInside(userLocation, threshold)) {
            return MatchResult(true, false)
        }
        return MatchResult(false, false)
    }

    // ========================================================================
    // Report Relevance (shared by trajectory and non-trajectory reports)
    // ========================================================================

    /**
     * Checks if a report is relevant for the user's current position and route.
     * Combines angle, distance, and route-bearing checks with late-detection bypass.
     *
     * @param userLocation Current user location
     * @param userBearing Current user bearing in degrees
     * @param reportLocation Report coordinates
     * @param reportBearing Report recorded bearing in degrees, or null
     * @param maxAngle Bearing compared with the user bearing, or null
     * @param maxAngleByType Type-based bearing compared with the user bearing, or null
     * @param secondsAheadWindow Speed-based distance window, or null
     * @param fixedDistanceWindow Fixed distance in meters (overrides speed), or null
     * @param currentRoadName Current road name, or null
     * @param eventInTFPLine Whether the wider route-bearing tolerance applies
     * @return true if report is relevant for the user's current position
     */
    fun isReportRelevant(
        report: BaseReport,
        traces: List<CysaVik>,
        userLocation: Location,
        userBearing: Float,
        reportLocation: Location,
        reportBearing: Float?,
        maxAngle: Float?,
        maxAngleByType: Float?,
        secondsAheadWindow: Int?,
        fixedDistanceWindow: Int?,
        currentRoadName: String?,
        eventInTFPLine: Boolean
    ): Boolean {
        val userSpeed = userLocation.speed
        val isLateDetection = EventsAheadService.Companion.reportsOnTFPLineAhead.value
            .contains(report)

        // Lazy, so the trace search runs only if a branch reads it. Early false returns skip it.
        val nearTrace by lazy { isNearTrace(report, traces, userLocation, fixedDistanceWindow, secondsAheadWindow) }

        // Late detections bypass the angle and range checks below.
        if (isLateDetection && traces.isNotEmpty() && nearTrace) {
            return true
        }

        if (!isLateDetection && !isWithinAngle(userBearing, maxAngle, maxAngleByType)) {
            return false
        }

        val distanceToReport = userLocation.distanceTo(reportLocation)
        if (!isWithinDistance(distanceToReport, userSpeed, secondsAheadWindow, fixedDistanceWindow)) {
            return false
        }

        val bearingTolerance = if (reportBearing != null) {
            min(LocationUtil.angleDifference(userBearing, reportBearing), 30f)
        } else {
            0f
        }

        if (!isLateDetection && !isWithinRange(
                userLocation,
                userBearing,
                reportLocation,
                distanceToReport,
                bearingTolerance
            )
        ) {
            return false
        }

        // On a known road type, being near a trace is enough. Otherwise the route-bearing check
        // applies, and only when a report bearing and an angle are given.
        if (RoadNameParser.isKnownRoadType(currentRoadName)) {
            if (traces.isNotEmpty() && nearTrace) {
                return true
            }
            if (reportBearing != null && (maxAngle != null || maxAngleByType != null) && !isOnRouteBearing(
                    userLocation, userBearing, reportBearing, reportLocation,
                    distanceToReport, bearingTolerance, eventInTFPLine
                )
            ) {
                return false
            }
        }
        // True when there are no traces, because isNearTrace returns true for an empty list.
        return nearTrace
    }

    // ========================================================================
    // Pure Calculation Helpers
    // ========================================================================

    public fun isWithinAngle(userBearing: Float, maxAngle: Float?, maxAngleByType: Float?): Boolean {
        // A null maxAngle counts as a zero difference, so the check always passes when maxAngle is
        // null.
        val angleDiff1 = maxAngle?.let { LocationUtil.angleDifference(userBearing, it) } ?: 0f
        val angleDiff2 = maxAngleByType?.let { LocationUtil.angleDifference(userBearing, it) } ?: Float.MAX_VALUE

        return angleDiff1 <= 45f || angleDiff2 <= 45f
    }

    public fun isWithinDistance(
        distanceToReport: Float,
        userSpeed: Float,
        secondsAheadWindow: Int?,
        fixedDistanceWindow: Int?
    ): Boolean {
        // A fixed window wins over the speed window. A window of zero seconds gives 0 m. Otherwise
        // the window is speed times seconds, clamped to 150..2000 m. For example, 20 m/s * 30 s =
        // 600 m, and 3 m/s * 10 s = 30 m, which is raised to 150 m. secondsAheadWindow must be
        // non-null when fixedDistanceWindow is null, or the !! throws.
        val distanceWindow =
            if (fixedDistanceWindow != null) fixedDistanceWindow.toFloat()
            else if (secondsAheadWindow == 0) 0f
            else min(max((userSpeed * secondsAheadWindow!!), 150f), 2000f)

        return distanceToReport <= distanceWindow
    }

    fun isWithinRange(
        userLocation: Location,
        userBearing: Float,
        reportLocation: Location,
        distance: Float,
        angleM: Float
    ): Boolean {
        // The allowed angle narrows with distance, then adds the report tolerance. At 500 m it is
        // 25 - 5 = 20 degrees; from 1500 m on it stays at 10 degrees.
        val localAngleM = max(10f, 25f - ((distance) / 100)) + angleM

        val bearing = LocationUtil.bearingToOrNull(userLocation, reportLocation)
        return LocationUtil.angleDifference(userBearing, bearing) <= localAngleM
    }

    /**
     * Checks whether the report lies near the line projected from the user along their bearing,
     * or along a bearing offset by angleM.
     */
    fun isOnRouteBearing(
        userLocation: Location,
        userBearing: Float,
        reportBearing: Float,
        reportLocation: Location,
        distanceToReport: Float,
        angleM: Float,
        eventInTFPLine: Boolean
    ): Boolean {

        // Project the user's position along their bearing over the distance to the report
        val userLatLng = LocationUtil.toLatLng(userLocation)
        val reportLatLng = LocationUtil.toLatLng(reportLocation)
        val distanceFromReportToBearing =
            PolylineUtils2.distanceToSegment(reportLatLng, userLatLng, DistanceUtil.destinationPoint(userLatLng, distanceToReport.toDouble(), userBearing.toDouble()))
        if(distanceFromReportToBearing in 0.0..(if(eventInTFPLine) TRACE_DISTANCE_MOTORWAY_METERS else TRACE_DISTANCE_METERS)) {
            return true
        } else {
            // The offset projection is only tried for a tolerance in (0, 60] degrees.
            // isReportRelevant caps its tolerance at 30.
            if(!(angleM > 0f && angleM <= 60f)) {
                return false
            }

            // Offset the projection bearing by angleM, away from the reportBearing
            val userBearing = (userLocation.bearing - reportBearing).let { difference ->
                if (if (difference > 0f) difference < 180f else difference <= -180f) {
                    userLocation.bearing + angleM
                } else {
                    userLocation.bearing - angleM
                }
            }

            val orthogonalLat = LocationUtil.toLatLng(userLocation)
            val distanceFromReportToOrthogonalBearing = PolylineUtils2.distanceToSegment(reportLatLng, orthogonalLat, DistanceUtil.destinationPoint(orthogonalLat, distanceToReport.toDouble(), userBearing.toDouble()))
            val distDifference = abs(distanceFromReportToOrthogonalBearing - distanceFromReportToBearing)
            // Accept when the offset projection also passes near the report and differs at most 30 m
            // from the direct projection.
            return if(distanceFromReportToOrthogonalBearing in 0.0..(if(eventInTFPLine) TRACE_DISTANCE_MOTORWAY_METERS else TRACE_DISTANCE_METERS) && distDifference <= 30) true
            else eventInTFPLine && distDifference > 30
        }
    }

    /**
     * Checks whether the user is on one of the report's traces and within the distance window.
     * Returns true when there are no traces.
     */
    @JvmStatic
    fun isNearTrace(
        report: BaseReport,
        traces: List<CysaVik>,
        userLocation: Location,
        distanceWindow: Int?,
        secondsAheadWindow: Int?
    ): Boolean {
        // Computed before the empty check, so both windows being null throws even when there are
        // no traces.
        val distWindow = distanceWindow ?: (userLocation.speed * secondsAheadWindow!!).toInt()

        if(traces.isEmpty()) return true

        val prioritizedTraces = traces.filter { trace ->
            LocationUtil.findMatchingSegment(
                point             = LocationUtil.toLatLng(userLocation),
                heading           = userLocation.bearing,
                segmentDefinition = trace.path,
                threshold         = TRACE_DISTANCE_METERS,
                angleThreshold    = 45.0
            ) != null
        }.let {
            // A single matching trace is taken as is. With several, the one nearest the user wins.
            // With none, minByOrNull gives null and the result is false.
            if(it.size == 1) {
                return@let it.single()
            }

            return@let it.minByOrNull { trace ->
                distanceToPath(trace.path, LocationUtil.toLatLng(userLocation))
            }
        }

        if(prioritizedTraces == null || prioritizedTraces.minDistanceToReport == null) return false

        // Both the trace's own distance to the report and the straight-line distance must fit in
        // the window.
        return max(
            prioritizedTraces.minDistanceToReport,
            userLocation.distanceMeters(report.location).toInt()
        ) <= distWindow
    }
}
