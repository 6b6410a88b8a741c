/*
 * Flattens GeoJSON geometries and feature collections into plain point lists, and builds a
 * one-feature collection from LatLng points. getLatLngCoordinates walks each supported geometry
 * type down to its positions, and toCoordinates runs it over every feature and turns the resulting
 * points into JTS coordinates. The JvmName annotation gives Java callers a fixed class name for
 * these functions.
 */
@file:JvmName("FeatureCollectionExtension")

package com.landeto.hypervisor_core.extensions

import com.landeto.hypervisor_core.models.data.LatLng
import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.Geometry
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.MultiLineString
import com.cocoahero.android.geojson.MultiPoint
import com.cocoahero.android.geojson.MultiPolygon
import com.cocoahero.android.geojson.Point
import com.cocoahero.android.geojson.Polygon
import org.locationtech.jts.geom.Coordinate

fun Geometry.getLatLngCoordinates(): List<LatLng> {
    val coordinates = mutableListOf<LatLng>()
    when(this) {
        is Point -> {
            this.position.toArray().let {
                // Position arrays store longitude, latitude and then altitude, so index 1 is
                // latitude; every branch below reads them the same way.
                coordinates.add(LatLng(it[1], it[0], it[2]))
            }
        }
        is LineString -> {
            this.positions.forEach {
                it.toArray().let {
                    coordinates.add(LatLng(it[1], it[0], it[2]))
                }
            }
        }
        is MultiPoint -> {
            this.positions.forEach {
                it.toArray().let {
                    coordinates.add(LatLng(it[1], it[0], it[2]))
                }
            }
        }
        is MultiLineString -> {
            // The points of all the line strings are joined into one list with nothing marking
            // where one line ends.
            this.lineStrings.forEach {
                it.positions.forEach {
                    it.toArray().let {
                        coordinates.add(LatLng(it[1], it[0], it[2]))
                    }
                }
            }
        }
        is Polygon -> {
            // Every ring, outer and inner alike, is appended in order, and each ring's closing
            // point repeats its first point.
            this.rings.forEach {
                it.positions.forEach {
                    it.toArray().let {
                        coordinates.add(LatLng(it[1], it[0], it[2]))
                    }
                }
            }
        }
        is MultiPolygon -> {
            this.polygons.forEach {
                it.rings.forEach {
                    it.positions.forEach {
                        it.toArray().let {
                            coordinates.add(LatLng(it[1], it[0], it[2]))
                        }
                    }
                }
            }
        }
        else -> {}
    }

    // Any geometry type not listed above falls to the empty branch and returns an empty list.
    return coordinates
}

fun FeatureCollection.toCoordinates() : List<Coordinate> {
    val coordinates = mutableListOf<Coordinate>()
    this.features.forEach {
        // Features without a geometry add nothing; altitude is carried into each Coordinate.
        it.geometry?.let { geometry ->
            geometry.getLatLngCoordinates().forEach {
                // Longitude goes back into x and latitude into y, the reverse of the order in
                // LatLng.
                coordinates.add(Coordinate(it.longitude, it.latitude, it.altitude))
            }
        }
    }
    return coordinates
}

fun List<LatLng>.toFeatureCollection(): FeatureCollection {
    val featureCollection = FeatureCollection()
    // All the points go into one LineString feature, so an empty list still yields one feature.
    featureCollection.addFeature(Feature(this.toLineString()))
    return featureCollection
}
