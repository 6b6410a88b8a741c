package com.landeto.hypervisor_core.extensions

import com.cocoahero.android.geojson.LineString
import m70.a_2
import m70.i
import m70.q_2
import o70.d

/**
 * This function converts a GeoJSON line string into a WKT line string
 */
fun LineString.convertToWktString(): String {
    val precisionModel = q_2(q_2.d)
    val coordinates = mutableListOf<a_2>()
    this.positions.forEach { position ->
        position.a.let {
            // Only indexes 0 and 1 are read, in stored order; index 2 is ignored.
            coordinates.add(a_2(it[0], it[1]))
        }
    }
    val wktString = i(precisionModel, 0).b(coordinates.toTypedArray())
    return d().e(wktString)
}
