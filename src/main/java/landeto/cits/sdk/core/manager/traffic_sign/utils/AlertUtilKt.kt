/*
 * Checks whether a user position matches a traffic sign. The user must be within 50 metres of the
 * sign and within 45 degrees of its heading, and must lie on one of its traces in either
 * direction.
 */
@file:JvmName("AlertUtilKt")

package landeto.cits.sdk.core.manager.traffic_sign.utils

import android.location.Location
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSignTrace
import landeto.cits.sdk.core.model.data.LatLng
import landeto.cits.sdk.core.utils.differenceBetweenBearings

private const val MAX_DISTANCE = 50

internal fun isDistanceValid(userLocation: Location, trafficSignLocation: Location): Boolean {
    return userLocation.distanceTo(trafficSignLocation) <= MAX_DISTANCE
}

internal fun isHeadingValid(userHeading: Int, trafficSignHeading: Int?): Boolean {
    // A sign with no heading accepts any user heading.
    if (trafficSignHeading == null) {
        return true
    }
    return differenceBetweenBearings(userHeading.toFloat(), trafficSignHeading.toFloat()) <= 45
}

internal fun isTraceValid(
    userLocation: Location,
    trafficSignTraces: List<TrafficSignTrace>
): Boolean {
    if (trafficSignTraces.isEmpty()) {
        return false
    }

    // Uses the Location's own bearing with the default 30 m tolerance and 45 degree limit.
    val validTraces = trafficSignTraces
        .filter { userLocation.isOnPathAndBothDirections(it.path) }

    if (validTraces.isEmpty()) {
        return false
    }

    val userLocationLatLng = LatLng(userLocation.latitude, userLocation.longitude)

    // With several matching traces, the one closest to the user wins
    val trace = if (validTraces.size == 1) validTraces.first() else validTraces.minByOrNull {
        it.path.nearestDistanceToPoint(userLocationLatLng)
    }

    // The chosen trace passes only when it carries a minimum distance, and that value is not
    // compared with anything here.
    return trace?.minDistance != null
}
