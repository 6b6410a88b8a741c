/*
 * Builds a GalbeZoEventRequest from a report plus the caller's position and road name, and is
 * called as a three-argument function. The report's concrete type decides the event type, where
 * the speed and limit come from, whether the event is stationary and whether a trajectory is
 * attached. Speeds and limits are read from shared objects (AverageSpeedTracker, LocationCache,
 * RoadInfo) at call time, so the result depends on when invoke runs.
 */
package app.briberex

import app.core.DateFormats
import app.geometry.PolylineUtils2
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.util.AverageSpeedTracker
import app.util.maxSpeedOf
import kotlin.jvm.functions.Function3
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest
import nl.talririx.triphistory.domain.model.FMTrip
import java.util.Date

class GalbeZoEventMapper(private val report: BaseReport) : Function3<Double, Double, String, GalbeZoEventRequest> {
    override fun invoke(latitude: Double, longitude: Double, road: String): GalbeZoEventRequest {
        // Any report that is neither GalbeZo nor AvgSpeedCheck is recorded as SPEEDCAM.
        val reportType = when {
            report is GalbeZo -> FMTrip.GalbeZoType.GALBEZO
            report is AvgSpeedCheck -> FMTrip.GalbeZoType.AVG_SPEED_CHECK
            else -> FMTrip.GalbeZoType.SPEEDCAM
        }
        // The detection time is the moment of the call, not a time taken from the report.
        val detectionTime = DateFormats.utcMillisFormat().format(Date())
        val countryCode =
            UserCountries.getCountryCode(report.country).uppercase()
        // Every report but a GalbeZo (a mobile trap) is stationary, and only GalbeZo fills the
        // hectometer fields.
        return GalbeZoEventRequest(
            type = "galbeZoEvent",
            galbeZoType = reportType.type,
            timestamp = detectionTime,
            location = countryCode,
            latitude = latitude.toFloat(),
            longitude = longitude.toFloat(),
            roadName = road,
            hectometerPole = (report as? GalbeZo)?.hectometer,
            direction = (report as? GalbeZo)?.directionText,
            // Average speed checks use the tracked value, falling back to the previous one when it is not positive
            speed = if (report is AvgSpeedCheck) {
                (AverageSpeedTracker.currentValue.takeIf { it > 0 } ?: AverageSpeedTracker.previousValue).toFloat()
            } else {
                // Reports other than average speed checks use the current speed held by
                // LocationCache.
                LocationCache.getSpeedKmh()
            },
            maxSpeed = (if (report is GalbeZo) RoadInfo.lastSpeed else report.maxSpeedOf()).toFloat(),
            stationary = report !is GalbeZo,
            trajectory = if (report is AvgSpeedCheck) {
                // Only average speed checks send a trajectory, their GPS path encoded as a
                // polyline, and a null path gives a null trajectory.
                report.gpsPath?.let(PolylineUtils2::encodePolyline)
            } else {
                null
            },
            sourceId = report.id,
        )
    }
}
