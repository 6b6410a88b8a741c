/*
 * Turns a GeoJSON line string into WKT text by rebuilding it as a JTS geometry with floating
 * precision and SRID 0.
 */
package app.util

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel
import org.locationtech.jts.io.WKTWriter
import com.cocoahero.android.geojson.LineString

fun LineString.toWkt(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)
    // The first two array values of each position become x and y; any further values are dropped.
    val wkb = GeometryFactory(precisionModel, 0)
        .createLineString(positions.map { position -> Coordinate(position.toArray()[0], position.toArray()[1]) }.toTypedArray())
    val writer = WKTWriter()
    return writer.write(wkb)
}
