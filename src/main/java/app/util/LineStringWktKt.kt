package app.util

import org.locationtech.jts.geom.Coordinate as GeoCoordinate
import org.locationtech.jts.geom.GeometryFactory as GeoShapeFactory
import org.locationtech.jts.geom.PrecisionModel as GeoPrecision
import org.locationtech.jts.io.WKTWriter as WktTextWriter
import com.cocoahero.android.geojson.LineString

fun LineString.toWkt(): String {
    val precisionModel = GeoPrecision(GeoPrecision.FLOATING)
    val wkb = GeoShapeFactory(precisionModel, 0)
        .createLineString(positions.map { position -> GeoCoordinate(position.toArray()[0], position.toArray()[1]) }.toTypedArray())
    val writer = WktTextWriter()
    return writer.write(wkb)
}
