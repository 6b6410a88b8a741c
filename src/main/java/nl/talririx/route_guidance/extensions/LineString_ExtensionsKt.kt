package nl.talririx.route_guidance.extensions

import com.cocoahero.android.geojson.LineString

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.MultiLineString
import org.locationtech.jts.geom.PrecisionModel

import org.locationtech.jts.io.WKTWriter

/**
 * Converts a LineString object to a Well-Known Text (WKT) string representation.
 *
 * This extension function takes a LineString object and converts its geometry to a WKT string.
 *
 * @return The WKT string representation of the LineString geometry.
 */
fun LineString.convertToWktString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)

    // Only indexes 0 and 1 are copied, so any third value in a position is dropped.
    val coordinates =
        this.positions.map {
            val coordinates2D = it.toArray()
            Coordinate(coordinates2D[0], coordinates2D[1])
        }.toTypedArray()

    // The declared type is j, even though the value is named multiLineString.
    val multiLineString = GeometryFactory(precisionModel, 0).createLineString(coordinates)

    val writer = WKTWriter()
    return writer.write(multiLineString)
}
