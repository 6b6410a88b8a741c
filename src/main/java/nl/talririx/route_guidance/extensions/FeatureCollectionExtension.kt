package nl.talririx.route_guidance.extensions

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

import nl.talririx.route_guidance.models.data.LatLng

/**
 * Extension function for `Geometry`.
 *
 * This function retrieves the latitude and longitude coordinates from the `Geometry` object and returns them as a list of `LatLng`.
 *
 * @return A `List<LatLng>` containing the coordinates extracted from the `Geometry`.
 */
fun Geometry.getLatLngCoordinates(): List<LatLng> {
    val coordinates = mutableListOf<LatLng>()

    // Geometry types not listed here match no branch, so they give an empty list instead of
    // failing.
    when (this) {
        is Point -> {
            val coordinates2D = this.position.toArray()
            // Each position array needs at least three entries, or the index 2 read throws. Index
            // 1 goes first into LatLng and index 0 second.
            coordinates.add(LatLng(coordinates2D[1], coordinates2D[0], coordinates2D[2]))
        }

        is LineString -> {
            val coordinates2D = this.positions
            coordinates2D.forEach {
                val coordinates2D2 = it.toArray()
                coordinates.add(LatLng(coordinates2D2[1], coordinates2D2[0], coordinates2D2[2]))
            }
        }

        is MultiPoint -> {
            val coordinates2D = this.positions
            coordinates2D.forEach {
                val coordinates2D2 = it.toArray()
                coordinates.add(LatLng(coordinates2D2[1], coordinates2D2[0], coordinates2D2[2]))
            }
        }
        is MultiLineString -> {
            // All nested parts are flattened into one list in order. The boundaries between parts
            // are not kept.
            this.lineStrings.forEach {
                it.positions.forEach {
                    val coordinates2D2 = it.toArray()
                    coordinates.add(LatLng(coordinates2D2[1], coordinates2D2[0], coordinates2D2[2]))
                }
            }
        }
        is Polygon -> {
            // Every nested part of the polygon is appended one after another into the same flat
            // list.
            this.rings.forEach {
                it.positions.forEach {
                    val coordinates2D2 = it.toArray()
                    coordinates.add(LatLng(coordinates2D2[1], coordinates2D2[0], coordinates2D2[2]))
                }
            }
        }
        is MultiPolygon -> {
            this.polygons.forEach {
                it.rings.forEach {
                    it.positions.forEach {
                        val coordinates2D2 = it.toArray()
                        coordinates.add(LatLng(coordinates2D2[1], coordinates2D2[0], coordinates2D2[2]))
                    }
                }
            }
        }
    }

    return coordinates
}

/**
 * Extension function for converting a FeatureCollection to a list of [a_2] coordinates.
 *
 * @receiver FeatureCollection to be converted.
 * @return List of [a_2] coordinates.
 */
fun FeatureCollection.toCoordinates(): List<Coordinate> {
    val coordinates: MutableList<Coordinate> = mutableListOf()
    // Features whose b is null add nothing. Coordinates from all other features are joined into
    // one list in feature order.
    this.features.forEach {
        val dataCoordinates = it.geometry?.getLatLngCoordinates()
        dataCoordinates?.let { coordinates2D ->
            coordinates2D.forEach {
                // Longitude goes in first and latitude second, the reverse of how
                // getLatLngCoordinates reads index 1 and index 0.
                coordinates.add(Coordinate(it.longitude, it.latitude, it.altitude))
            }
        }
    }
    return coordinates
}

/**
 * Extension functions for converting a list of [LatLng] to a [FeatureCollection].
 */
fun List<LatLng>.toFeatureCollection(): FeatureCollection {
    // The result always holds exactly one feature. An empty list still gives one feature with an
    // empty line.
    val featureCollection = FeatureCollection()

    val feature = Feature(this.toLineString())

    featureCollection.features.add(feature)
    return featureCollection
}
