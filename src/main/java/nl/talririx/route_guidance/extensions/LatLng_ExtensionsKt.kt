package nl.talririx.route_guidance.extensions

import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import com.cocoahero.android.geojson.Position

import m70.a_2
import m70.f
import m70.i
import m70.q_2

import nl.talririx.route_guidance.models.data.LatLng

import o70.d

/**
 * Converts a LatLng object to an [a_2] coordinate.
 *
 * @return [a_2] coordinate corresponding to the LatLng object.
 */
fun LatLng.toCoordinate(): a_2 {
    // Altitude is not passed, so it is lost in the conversion.
    return a_2(longitude, latitude)
}

/**
 * Converts a LatLng to a GeoJSON Feature.
 *
 * @receiver LatLng object to be converted.
 * @return Feature representing the geographical point.
 */
fun LatLng.toFeature(): Feature {
    return Feature(Point(longitude, latitude))
}

/**
 * Extension functions for converting a list of LatLng points to other geographic data types.
 */
fun List<LatLng>.toLineString(): LineString {
    // Altitude is kept here, unlike in toCoordinate. An empty list gives an empty LineString.
    val lineString = LineString()

    this.forEach {
        val position =
            Position(it.longitude, it.latitude, it.altitude)
        lineString.c(position)
    }

    return lineString
}

/**
 * Converts a list of [LatLng] to a WKT String.
 *
 * @return A WKT String representation of the list of [LatLng].
 */
fun List<LatLng>.toWKTString(): String {
    val precisionModel = q_2(q_2.d)

    // Goes through toCoordinate, so altitude never reaches the WKT output.
    val points = this.map { i(precisionModel, 0).c(f(it.toCoordinate())) }

    val geometry = i(precisionModel, 0).a(points)

    val writer = d()
    return writer.e(geometry)
}
