@file:JvmName("GeoUtilsKt")
@file:JvmMultifileClass

package app.util

import android.location.Location
import app.geo.DistanceUtil
import app.geometry.PolylineUtils2
import location.LocationUtil
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position
import com.google.android.gms.maps.model.LatLng

/**
 * Appends [element] to this builder, passed through [transform] if one is given.
 */
fun StringBuilder.appendElement(element: Any?, transform: ((Any?) -> CharSequence?)?) {
    when {
        transform != null -> append(transform(element))
        // This branch also matches null, so a null element is appended as "null".
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

fun distanceBetween(from: LatLng, to: LatLng): Double {
    return DistanceUtil.computeDistance(from, to)
}

/**
 * Splits [paths] into runs of consecutive points that lie inside [polygon]
 * and keeps only the runs with more than five points.
 */
fun clipToPolygon(polygon: ArrayList<LatLng>, paths: List<LatLng>): ArrayList<MutableList<LatLng>> {
    var currentPolygon: MutableList<LatLng> = mutableListOf()
    val selectedPolygons: MutableList<MutableList<LatLng>> = mutableListOf()
    var hadPointInside = false
    for (selectedPoint in paths) {
        // A point outside the polygon ends the current run. The next inside point starts a new
        // list.
        if (PolylineUtils2.isPointInPolygon(selectedPoint, polygon, true)) {
            if (!hadPointInside) {
                currentPolygon = mutableListOf()
                selectedPolygons.add(currentPolygon)
                currentPolygon.add(selectedPoint)
                hadPointInside = true
            } else {
                currentPolygon.add(selectedPoint)
            }
        } else {
            hadPointInside = false
        }
    }
    // Runs of five or fewer points are dropped. A six-point run is kept.
    return selectedPolygons.filterTo(ArrayList<MutableList<LatLng>>()) { it.size > 5 }
}

/**
 * Haversine of the angle between two points, given their latitudes and
 * longitude difference in radians.
 */
fun haversineTerm(lat1: Double, lat2: Double, deltaLng: Double): Double {
    val sinDeltaLat = kotlin.math.sin((lat1 - lat2) * 0.5)
    val sinDeltaLng = kotlin.math.sin(deltaLng * 0.5)
    // sin²(Δlat/2) + cos lat1 · cos lat2 · sin²(Δlng/2). The result is 0 for the same point and 1
    // for antipodal points.
    return kotlin.math.cos(lat2) * (kotlin.math.cos(lat1) * (sinDeltaLng * sinDeltaLng)) +
            (sinDeltaLat * sinDeltaLat)
}

/**
 * Mercator projection y value of a latitude in radians.
 */
fun mercatorY(lat: Double): Double {
    // Gives 0 at the equator and grows without bound towards ±π/2.
    return kotlin.math.ln(kotlin.math.tan(lat * 0.5 + Math.PI / 4.0))
}

/**
 * Wrap longitude into [-pi, pi) range.
 */
fun wrapLongitude(lng: Double): Double {
    return if (lng >= -Math.PI && lng < Math.PI) {
        lng
    } else {
        ((lng - -Math.PI) % (2.0 * Math.PI) + (2.0 * Math.PI)) % (2.0 * Math.PI) + -Math.PI
    }
}


/**
 * Smallest distance from [travelledLocation] to any segment of [originalLocations].
 */
fun distanceToPath(originalLocations: List<LatLng>, travelledLocation: LatLng): Double {
    var minDistance = Double.MAX_VALUE
    for ((idx, pathPoint) in originalLocations.withIndex()) {
        // The last point has no following segment. An empty or single-point list returns
        // Double.MAX_VALUE.
        val nextNonIdlePoint = originalLocations.getOrNull(idx + 1) ?: return minDistance
        val dRoute = PolylineUtils2.distanceToSegment(
            travelledLocation,
            pathPoint,
            nextNonIdlePoint
        )
        if (dRoute < minDistance) {
            minDistance = dRoute
        }
    }
    return minDistance
}

fun List<LatLng>.toImmutableList(): List<Location> {
    val locations = ArrayList<Location>()
    for (it in this) {
        locations.add(GeoUtils.toLocation(it))
    }
    return locations.toList()
}

fun List<LatLng>.toLineString(): LineString {
    return LineString().apply {
        this@toLineString.forEach {
            addPosition(Position(it.latitude, it.longitude))
        }
    }
}

/** The distance from this point to [other] in meters. */
fun LatLng.distanceTo(other: LatLng): Double = DistanceUtil.computeDistance(this, other)

/** The distance in metres from this point to other. */
@JvmName("distanceBetweenPoints")
fun LatLng.distanceBetween(other: LatLng): Double = distanceBetween(this, other)

/** These points as GeoJSON points (longitude, latitude). */
fun List<LatLng>.toPoints(): List<org.maplibre.geojson.Point> = map { org.maplibre.geojson.Point.fromLngLat(it.longitude, it.latitude) }
