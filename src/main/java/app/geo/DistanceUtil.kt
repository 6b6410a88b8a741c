package app.geo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/** Distances and offsets on the earth's surface (great circles), in meters and degrees. */
object DistanceUtil {
    /** The distance between [from] and [to] in meters. */
    @JvmStatic
    fun computeDistance(from: LatLng, to: LatLng): Double = SphericalUtil.computeDistanceBetween(from, to)

    @JvmStatic
    fun distance(from: LatLng, to: LatLng): Double = computeDistance(from, to)

    /** The point [distance] meters from [from] in the direction [heading] (degrees clockwise from north). */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng = SphericalUtil.computeOffset(from, distance, heading)

    @JvmStatic
    fun destinationPoint(from: LatLng, distance: Double, heading: Double): LatLng = computeOffset(from, distance, heading)
}

/** The difference between two headings in degrees, 0 to 180 (see LocationUtil.angleDifference). */
fun angleDifference(angle1: Float?, angle2: Float?): Float = location.LocationUtil.angleDifference(angle1, angle2)
