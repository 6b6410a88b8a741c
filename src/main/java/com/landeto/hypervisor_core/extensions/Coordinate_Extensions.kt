package com.landeto.hypervisor_core.extensions

import com.landeto.hypervisor_core.models.data.LatLng
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position
import m70.a_2
import m70.i
import m70.q_2
import o70.d

/**
 * An empty array gives an empty list; element order is kept.
 */
fun Array<a_2>.convertWKTToLatLngList(): List<LatLng> {
    val list = mutableListOf<LatLng>()
    forEach {
        list.add(LatLng(it.b, it.a))
    }
    return list
}

fun Array<a_2>.toWKTLineString(): LineString {
    return LineString().apply {
        this@toWKTLineString.forEach {
            // A NaN c becomes 0.0, so every position gets a numeric third value.
            this.c(Position(it.b, it.a, if (it.c.isNaN()) 0.0 else it.c))
        }
    }
}

fun Array<a_2>.toWKTString(): String {
    val precisionModel = q_2(q_2.d)
    val geometry = i(precisionModel, 0).a(this.map { i(precisionModel, 0).c(m70.f(it)) })
    val wktWriter = d()
    return wktWriter.e(geometry)
}
