/*
 * Converts JTS coordinate arrays into LatLng lists, GeoJSON line strings and WKT text, taking x as
 * longitude and y as latitude.
 */
package com.landeto.hypervisor_core.extensions

import com.landeto.hypervisor_core.models.data.LatLng
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel
import org.locationtech.jts.io.WKTWriter

fun Array<Coordinate>.convertWKTToLatLngList(): List<LatLng> {
    val list = mutableListOf<LatLng>()
    forEach {
        // y goes first because JTS keeps latitude in y, and z is dropped.
        list.add(LatLng(it.y, it.x))
    }
    return list
}

fun Array<Coordinate>.toWKTLineString(): LineString {
    return LineString().apply {
        this@toWKTLineString.forEach {
            // A NaN z becomes 0.0, so every position gets a numeric third value.
            this.addPosition(Position(it.y, it.x, if (it.z.isNaN()) 0.0 else it.z))
        }
    }
}

fun Array<Coordinate>.toWKTString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)
    // Each coordinate becomes its own Point and buildGeometry merges them, so the text is a
    // MULTIPOINT, a single POINT or an empty collection, never a line.
    val geometry = GeometryFactory(precisionModel, 0).buildGeometry(this.map { GeometryFactory(precisionModel, 0).createPoint(it) })
    val wktWriter = WKTWriter()
    return wktWriter.write(geometry)
}
