/*
 * Geometry helpers for matching a position and bearing against a polyline. A point matches when it
 * lies within a tolerance of a segment and its bearing is close to that segment's bearing in
 * either travel direction. Segment bearings come from BMSphericalUtil and are normalized.
 * nearestDistanceToPoint walks consecutive point pairs through forEachCurrentAndNext.
 */
@file:JvmName("BMPolyUtilKtKt")

package landeto.cits.sdk.core.manager.traffic_sign.utils

import android.location.Location
import landeto.cits.sdk.core.model.data.LatLng
import landeto.cits.sdk.core.utils.differenceBetweenBearings
import landeto.cits.sdk.core.utils.normalizeBearing

internal fun Location.isOnPathAndBothDirections(
    polyline: List<LatLng>,
    toleranceInMeters: Double = 30.0,
    maxBearingDifference: Double? = 45.0
): Boolean {
    val latLng = LatLng(this.latitude, this.longitude)

    return latLng.isOnPathAndBothDirections(this.bearing, polyline, toleranceInMeters, maxBearingDifference)
}

internal fun LatLng.isOnPathAndBothDirections(
    pointBearing: Float,
    polyline: List<LatLng>?,
    toleranceInMeters: Double = 30.0,
    maxBearingDifference: Double? = 45.0
): Boolean {
    // A null, empty or single-point polyline has no segment, so it never matches.
    if (polyline?.isEmpty() != false || polyline.size == 1) {
        return false
    }

    val closestIndex = BMPolyUtil.locationIndexOnPath(this, polyline, true, toleranceInMeters)

    // A non-negative index is read as the start of the matched segment, and the point after it as
    // the segment's end.
    if (closestIndex >= 0) {
        val previousLatLng = polyline[closestIndex]
        val followingLatLng = polyline[closestIndex + 1]

        // With no bearing limit, being near the path is enough.
        if (maxBearingDifference == null) {
            return true
        }

        val trueBearing = previousLatLng.trueBearingTo(followingLatLng)

        // Bearing of the segment travelled in the opposite direction
        val rightBearing = normalizeBearing(180 + trueBearing)

        // With a 45 degree limit, a segment bearing of 90 accepts point bearings near 90 or near
        // 270.
        if (differenceBetweenBearings(pointBearing, trueBearing) <= maxBearingDifference) {
            return true
        }

        if (differenceBetweenBearings(pointBearing, rightBearing) <= maxBearingDifference) {
            return true
        }
    }

    return false
}

internal inline fun <T> List<T>.forEachCurrentAndNext(action: (T, T) -> Unit) {
    forEachIndexed { index, current ->
        val next = getOrNull(index + 1) ?: return

        action(current, next)
    }
}

internal fun List<LatLng>.nearestDistanceToPoint(point: LatLng): Double {
    // Stays Double.MAX_VALUE when the list has fewer than two points.
    var minDistance = Double.MAX_VALUE

    forEachCurrentAndNext { current, next ->
        val distance = BMPolyUtil.distanceToLine(point, current, next)

        if (distance < minDistance) {
            minDistance = distance
        }
    }

    return minDistance
}

internal fun LatLng.trueBearingTo(otherLatLng: LatLng): Float {
    val heading = BMSphericalUtil.computeHeading(this, otherLatLng).toFloat()

    return normalizeBearing(heading)
}
