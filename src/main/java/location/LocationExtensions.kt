package location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject

/*
 * The location helpers of LocationUtil as top-level functions, for the callers that import them
 * from this package.
 */

fun Location.toLatLng(): LatLng = with(LocationUtil) { toLatLng() }

fun LatLng.toLocation(): Location = with(LocationUtil) { toLocation() }

fun createLocation(lat: Double, lng: Double): Location = LocationUtil.createLocation(lat, lng)

fun Location?.toLogString(): String = with(LocationUtil) { toLogString() }

fun Location.toJson(): JSONObject = with(LocationUtil) { toJson() }

fun Location.speedKmh(): Float = with(LocationUtil) { speedKmh() }

fun isNearPolyline(point: LatLng, polylinePoints: List<LatLng>?, threshold: Double = 30.0): Boolean =
    LocationUtil.isNearPolyline(point, polylinePoints, threshold)

fun findMatchingSegmentDefault(location: LatLng, bearing: Float, polyline: List<LatLng>?): Int? =
    LocationUtil.findMatchingSegmentDefault(location, bearing, polyline)

fun hasMatchingHeading(point: LatLng, heading: Float, segmentDefinition: List<LatLng>?): Boolean =
    LocationUtil.hasMatchingHeading(point, heading, segmentDefinition)

fun bearingBetween(from: LatLng, to: LatLng): Float = LocationUtil.bearingBetween(from, to)

/** The bearing from this point to [other], 0..360 degrees. */
fun LatLng.bearingTo(other: LatLng): Float = LocationUtil.bearingBetween(this, other)

/** The smallest angle between two bearings, 0..180 degrees. */
fun angleBetween(angle1: Float?, angle2: Float?): Float = LocationUtil.angleDifference(angle1, angle2)

/** The bus of the latest accepted location fixes (app.location4). */
fun getLastLocation(): app.eventbus.EventBus<Location> = app.location4.getLastLocation()
