/*
 * Gives remaining and total distance for a point path, or null when the user is not heading along
 * it.
 */
package app.core

import android.location.Location
import app.util.distanceBetween
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil

class ProgressDistanceCoroutine(
    val points: List<LatLng>,
    val userLocation: Location
) {
    operator fun invoke(): Pair<Float, Float>? {
        if (!LocationUtil.isHeadingAlongPolyline(6, userLocation, points)) return null
        
        val userMapLocation = LocationUtil.toLatLng(userLocation)
        
        // Straight-line distances to the ends: 300 m from the first point and 700 m from the last
        // yields (700, 1000).
        val startDistance = distanceBetween(points.first(), userMapLocation).toFloat()
        val endDistance = distanceBetween(points.last(), userMapLocation).toFloat()
        
        return endDistance to (startDistance + endDistance)
    }
}
