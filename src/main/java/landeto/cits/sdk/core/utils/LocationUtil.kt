/*
 * Degree-based bearing helpers on the 0 to 360 range.
 */
package landeto.cits.sdk.core.utils

import android.location.Location

fun differenceBetweenBearings(bearing1: Float?, bearing2: Float?): Float {
    if (bearing1 == null || bearing2 == null)
        return 999f

    // Smaller of the two circular gaps, e.g. 10 and 350 give min(20, 340) = 20.
    return minOf(
        (360f + (bearing1 - bearing2)) % 360f,
        (360f + (bearing2 - bearing1)) % 360f,
    )
}

fun normalizeBearing(bearing: Float): Float {
    var bearing = bearing
    // -30 becomes 330 and 725 becomes 5.
    while (bearing < 0) {
        bearing += 360.0f
    }
    while (bearing >= 360.0f) {
        bearing -= 360.0f
    }
    return bearing
}

fun Location.trueBearingTo(otherLocation: Location) = normalizeBearing(bearingTo(otherLocation))
