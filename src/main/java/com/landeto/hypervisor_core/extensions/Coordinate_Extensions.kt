package com.landeto.hypervisor_core.extensions

import com.landeto.hypervisor_core.models.data.LatLng
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel
import org.locationtech.jts.io.WKTWriter

/**
 * An empty array gives an empty list; element order is kept.
 */
fun Array<Coordinate>.convertWKTToLatLngList(): List<LatLng> {
    val list = mutableListOf<LatLng>()
    forEach {
        list.add(LatLng(it.b, it.a))
    }
    return list
}

fun Array<Coordinate>.toWKTLineString(): LineString {
    return LineString().apply {
        this@toWKTLineString.forEach {
            // A NaN c becomes 0.0, so every position gets a numeric third value.
            this.c(Position(it.b, it.a, if (it.c.isNaN()) 0.0 else it.c))
        }
    }
}

fun Array<Coordinate>.toWKTString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)
    val geometry = GeometryFactory(precisionModel, 0).a(this.map { GeometryFactory(precisionModel, 0).c(m70.f(it)) })
    val wktWriter = WKTWriter()
    return wktWriter.e(geometry)
}
