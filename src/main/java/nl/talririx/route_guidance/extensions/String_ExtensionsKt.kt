package nl.talririx.route_guidance.extensions

import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position

import nl.talririx.route_guidance.models.data.LatLng

import org.locationtech.jts.io.WKTReader

/**
 * Extension function to convert a Well-Known Text (WKT) string representing geographic coordinates into a list
 * of LatLng points.
 *
 * This extension function takes a WKT string representing geographic coordinates (longitude, latitude) and
 * converts it into a list of LatLng points.
 *
 * @receiver The WKT string representing geographic coordinates.
 * @return A list of LatLng points extracted from the WKT string.
 */
fun String.convertWKTToLatLngList(): List<LatLng> {
    // There is no try here, so a parse failure from k reaches the caller.
    val geometry = WKTReader().read(this)
    // The coordinates are then mapped the same way as in Array<a_2>.convertWKTToLatLngList.
    return geometry.coordinates.convertWKTToLatLngList()
}

/**
 * Extension function to convert a Well-Known Text (WKT) string representing geographic coordinates into a
 * LineString geometry.
 *
 * This extension function takes a WKT string representing geographic coordinates (longitude, latitude,
 * altitude) and converts it into a LineString geometry.
 *
 * @receiver The WKT string representing geographic coordinates.
 * @return A LineString geometry constructed from the WKT string.
 */
fun String.convertWKTToLineString(): LineString {
    val lineString = LineString()

    // Parse failures are not caught here and reach the caller.
    val geometry = WKTReader().read(this)
    // As in Array<a_2>.toWKTLineString, a NaN third field becomes 0.0. Coordinates keep their
    // parsed order.
    geometry.coordinates.forEach { coordinate ->

        // Create a Position object with the coordinates and altitude
        val position = Position(
            coordinate.y,  // lat
            coordinate.x, // lng
            if (coordinate.z.isNaN()) 0.0 else coordinate.z
        )

        // Add the Position to the LineString
        lineString.addPosition(position)
    }
    return lineString
}
