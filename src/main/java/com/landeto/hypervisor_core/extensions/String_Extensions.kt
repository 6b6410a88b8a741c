package com.landeto.hypervisor_core.extensions

import com.landeto.hypervisor_core.models.data.LatLng
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Position

/**
 * This function converts a string with coordinates in WKT format into a list of LatLng objects
 */
fun String.convertWKTToLatLngList(): List<LatLng> {
    // Parse errors from the WKT reader are not caught here and reach the caller.
    val coordinates = org.locationtech.jts.io.WKTReader().read(this).coordinates
    return coordinates.convertWKTToLatLngList()
}

/**
 * This function converts a string with coordinates in WKT format into a GeoJSON line string
 */
fun String.convertWKTToLineString(): LineString {
    val lineString = LineString()
    val coordinates = org.locationtech.jts.io.WKTReader().read(this).coordinates
    coordinates.forEach {
        // A NaN z becomes 0.0, matching Array.toWKTLineString.
        lineString.addPosition(Position(it.y, it.x, if (it.z.isNaN()) 0.0 else it.z))
    }
    return lineString
}
