package nl.talririx.route_guidance.extensions

import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import com.cocoahero.android.geojson.Position

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel

import nl.talririx.route_guidance.models.data.LatLng

import org.locationtech.jts.io.WKTWriter

/**
 * Converts a LatLng object to an [a_2] coordinate.
 *
 * @return [a_2] coordinate corresponding to the LatLng object.
 */
fun LatLng.toCoordinate(): Coordinate {
    // Altitude is not passed, so it is lost in the conversion.
    return Coordinate(longitude, latitude)
}

/**
 * Converts a LatLng to a GeoJSON Feature.
 *
 * @receiver LatLng object to be converted.
 * @return Feature representing the geographical point.
 */
fun LatLng.toFeature(): Feature {
    return Feature(Point(latitude, longitude))
}

/**
 * Extension functions for converting a list of LatLng points to other geographic data types.
 */
fun List<LatLng>.toLineString(): LineString {
    // Altitude is kept here, unlike in toCoordinate. An empty list gives an empty LineString.
    val lineString = LineString()

    this.forEach {
        val position =
            Position(it.latitude, it.longitude, it.altitude)
        lineString.addPosition(position)
    }

    return lineString
}

/**
 * Converts a list of [LatLng] to a WKT String.
 *
 * @return A WKT String representation of the list of [LatLng].
 */
fun List<LatLng>.toWKTString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)

    // Goes through toCoordinate, so altitude never reaches the WKT output.
    val points = this.map { GeometryFactory(precisionModel, 0).createPoint((it.toCoordinate())) }

    val geometry = GeometryFactory(precisionModel, 0).buildGeometry(points)

    val writer = WKTWriter()
    return writer.write(geometry)
}
