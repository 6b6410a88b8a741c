/*
 * Applies the prepared features on the caller's thread. Pins go through setPins and the two line
 * collections go into two GeoJSON sources; a source of another type throws ClassCastException.
 */
package app.dispatch3

import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

class WrongWayDriverUpdateReportsCoroutine(
    private val overlay: AlertedReportsMapController,
    private val reportsCollection: FeatureCollection,
    private val lineFeatures: FeatureCollection,
    private val lineFeaturesCopy: FeatureCollection
) {

    suspend fun run() {
        overlay.setPins(reportsCollection)
        (overlay.pinSource2.value as GeoJsonSource).setGeoJson(lineFeatures)
        (overlay.reportSource2.value as GeoJsonSource).setGeoJson(lineFeaturesCopy)
    }
}
