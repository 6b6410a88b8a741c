/*
 * Rebuilds the overlay's map data. It builds polygon features off the main thread, then zone
 * outlines and the single pin from overlay state. Finally it applies them all to the map sources
 * on the main thread through UpdateMapSourcesJob.
 */
package overlays.parking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.maplibre.geojson.Feature
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

suspend fun refreshOverlayCoroutine(overlay: ParkingPinOverlay) {
    // CreatePolygonFeaturesAction is passed as the withContext block, so it runs on the Default
    // pool and its result becomes blockFeatures.
    val blockFeatures = withContext(Dispatchers.Default, CreatePolygonFeaturesAction(overlay))
    val zoneLineFeatures = ArrayList<Feature>()
    val lockedZones = overlay.zones
    
    // Holding the zones lock keeps other threads that lock it from changing the list while it is
    // read. Only zones without inner geometry get an outline here, drawn as a line through the
    // outer points.
    synchronized(lockedZones, {
        lockedZones.forEach { zone ->
            if (zone.geometry_inner.isEmpty()) {
                val outerLatLngs = zone.geometry_outer.map { 
                    Point.fromLngLat(it.longitude, it.latitude)
                }
                val feature = Feature.fromGeometry(LineString.fromLngLats(outerLatLngs))
                    .apply {
                        addNumberProperty("hashCode", zone.databaseId.hashCode())
                        addStringProperty("databaseId", zone.databaseId)
                    }
                zoneLineFeatures.add(feature)
            }
        }
    })
    
    val currentLocationFeatures = overlay.filterFeatures(
        LocationFeatureFunction(overlay)
    )
    
    val pinFeatures = ArrayList<Feature>()
    // When there is no pin or it is hidden, no feature is added and the pin list stays empty.
    overlay.pin?.let { pin ->
        if (pin.visible) {
            val image = pin.image
            val lat = pin.latitude
            val lon = pin.longitude
            val feature = Feature.fromGeometry(Point.fromLngLat(lon, lat, null))
                .apply { addStringProperty("image", image) }
            pinFeatures.add(feature)
        }
    }
    
    withContext(Dispatchers.Main, 
        UpdateMapSourcesJob(overlay, blockFeatures, pinFeatures, zoneLineFeatures))
}
