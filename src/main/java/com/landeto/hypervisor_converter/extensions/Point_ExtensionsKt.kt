/*
 * Converts MapLibre GeoJSON points into the core LatLng model and Android Location objects,
 * copying only latitude and longitude.
 */
package com.landeto.hypervisor_converter.extensions

import android.location.Location
import com.landeto.hypervisor_core.models.data.LatLng
import org.maplibre.geojson.Point

fun Point.toLatLng(): LatLng {
    return LatLng(latitude(), longitude())
}

/**
 * Builds a new list in the same order; an empty input gives an empty list.
 */
fun MutableList<Point>.toLatLngList(): MutableList<LatLng> {
    val latLngList = mutableListOf<LatLng>()
    forEach { point ->
        latLngList += point.toLatLng()
    }
    return latLngList
}

fun Point.toLocation(): Location {
    return Location("").also {
        it.latitude = latitude()
        it.longitude = longitude()
    }
}
