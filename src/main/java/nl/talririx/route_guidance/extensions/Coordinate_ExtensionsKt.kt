package nl.talririx.route_guidance.extensions

import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel

import nl.talririx.route_guidance.models.data.LatLng

import org.locationtech.jts.io.WKTWriter

/**
 * Converts an array of [a_2] objects representing coordinates into a list of [LatLng] objects.
 *
 * @receiver An array of [a_2] objects.
 * @return A list of [LatLng] objects corresponding to the provided coordinates.
 */
fun Array<Coordinate>.convertWKTToLatLngList(): List<LatLng> {
    // Keeps the array order. An empty array gives an empty list.
    val latLngList = mutableListOf<LatLng>()
    this.forEach {
        // The second field is passed first, which is the reverse of how LatLng.toCoordinate fills
        // a_2.
        latLngList.add(LatLng(it.y, it.x))
    }
    return latLngList
}

/**
 * Converts an array of [a_2] objects, which contain coordinate information, into a [LineString] object.
 *
 * @return A [LineString] object representing the sequence of coordinates in the [a_2] array.
 */
fun Array<Coordinate>.toWKTLineString(): LineString {
    val lineString = LineString()

    // A NaN third field is stored as 0.0, so no Position gets NaN from it.
    this.forEach { coordinate ->
        val position = Position(
            coordinate.y,  // lat
            coordinate.x, // lng
            if (coordinate.z.isNaN()) 0.0 else coordinate.z
        )
        lineString.addPosition(position)
    }

    return lineString
}

/**
 * Converts an array of [a_2] objects, which contain coordinate information, into a WKT (Well-Known Text) format string.
 *
 * @return A WKT string representing the geometry formed by the coordinates in the [a_2] array.
 */
fun Array<Coordinate>.toWKTString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)

    // Each element gets its own i, built with the same precision model and arguments as the one
    // that builds the geometry.
    val points = this.map {
        GeometryFactory(precisionModel, 0).createPoint(
            (
                it
            )
        )
    }

    val geometry = GeometryFactory(precisionModel, 0).buildGeometry(points)

    val writer = WKTWriter()
    return writer.write(geometry)
}
