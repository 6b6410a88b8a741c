/*
 * Converts a GeoJSON line string into WKT LINESTRING text through JTS.
 */
package com.landeto.hypervisor_core.extensions

import com.cocoahero.android.geojson.LineString
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel
import org.locationtech.jts.io.WKTWriter

/**
 * This function converts a GeoJSON line string into a WKT line string
 */
fun LineString.convertToWktString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)
    val coordinates = mutableListOf<Coordinate>()
    this.positions.forEach { position ->
        position.toArray().let {
            // Index 0 is longitude and index 1 latitude, matching JTS x and y; altitude is
            // dropped, so the WKT is two-dimensional.
            coordinates.add(Coordinate(it[0], it[1]))
        }
    }
    // JTS throws for a line with exactly one point.
    val wktString = GeometryFactory(precisionModel, 0).createLineString(coordinates.toTypedArray())
    return WKTWriter().write(wktString)
}
