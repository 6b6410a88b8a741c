package com.landeto.hypervisor_core.extensions

import com.landeto.hypervisor_core.models.data.LatLng
import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import com.cocoahero.android.geojson.Position
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel
import org.locationtech.jts.io.WKTWriter

/**
 * This function convert LatLng object into a coordinate object
 */
fun LatLng.toCoordinate(): Coordinate {
    // Only longitude and latitude are passed; altitude is not carried over.
    return Coordinate(this.longitude, this.latitude)
}

/**
 * This function convert LatLng object into a GeoJSON feature
 */
fun LatLng.toFeature(): Feature {
    // Point takes latitude first (GeoJSON stores longitude first), and altitude is dropped.
    return Feature(Point(this.latitude, this.longitude))
}

/**
 * This function convert a list of LatLng objects into a GeoJSON line string
 */
fun List<LatLng>.toLineString(): LineString {
    val lineString = LineString()
    this.forEach {
        // Unlike toCoordinate, altitude is kept for every position.
        // Position takes latitude first and stores longitude first, as GeoJSON does.
        lineString.addPosition(Position(it.latitude, it.longitude, it.altitude))
    }
    return lineString
}

/**
 * This function convert a list of LatLng objects into a WKT string
 */
fun List<LatLng>.toWKTString(): String {
    val precisionModel = PrecisionModel(PrecisionModel.FLOATING)
    // Built through toCoordinate, so altitude is not written.
    val geometry = GeometryFactory(precisionModel, 0).buildGeometry(this.map { GeometryFactory(precisionModel, 0).createPoint(it.toCoordinate()) })
    val wktWriter = WKTWriter()
    return wktWriter.write(geometry)
}
