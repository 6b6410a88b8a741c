package app.util

import app.wkt.geom.GeoCoordinate
import app.wkt.geom.GeoPrecision
import app.wkt.geom.GeoShapeFactory
import app.wkt.io.WktTextWriter
import com.cocoahero.android.geojson.LineString

fun LineString.toWkt(): String {
    val precisionModel = GeoPrecision(GeoPrecision.DEFAULT)
    val wkb = GeoShapeFactory(precisionModel, 0)
        .createLineString(positions.map { position -> GeoCoordinate(position.toArray()[0], position.toArray()[1]) }.toTypedArray())
    val writer = WktTextWriter()
    return writer.toText(wkb)
}
