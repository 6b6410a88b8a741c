/*
 * Rebuilds the zone pin layers from overlay.zoneFeatures. At zoom 15 or more, each zone with a
 * code and a location becomes a point in borderSource, and the point's image property is the zone
 * code. Each zone with a code also gets a title pin bitmap, which is stored in pinIds and
 * registered with the map. Registration blocks the calling thread until the main thread has run
 * it, so this function must not be called on the main thread.
 */
package overlays.parking

import android.graphics.drawable.BitmapDrawable
import app.core.PinIconRenderer
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

fun currentVisibleFeaturesCoroutine(overlay: ParkingPinOverlay) {
    var source = ArrayList<Feature>()

    if (overlay.zoom >= 15.0) {
        val borderFeatures = overlay.zoneFeatures.filter { feature ->
            feature.hasProperty("zoneCodeId") && 
            feature.hasProperty("locationLat") && 
            feature.hasProperty("locationLng")
        }
        
        borderFeatures.forEach { borderFeature ->
            val zoneCodeId = borderFeature.getStringProperty("zoneCodeId")
            // The zone code serves as the image id, so the point's image property below refers to
            // the bitmap registered for that zone.
            overlay.imageIds.add(zoneCodeId!!)
            
            // The coordinates are stored as text, so a value that is not a number throws
            // NumberFormatException and ends the whole pass.
            val lat = borderFeature.getStringProperty("locationLat").toDouble()
            val lon = borderFeature.getStringProperty("locationLng").toDouble()
            val newFeature = Feature.fromGeometry(
                Point.fromLngLat(lon, lat, null)
            ).apply {
                addStringProperty("image", zoneCodeId)
            }
            source.add(newFeature)
        }
    }

    // This runs at every zoom, so below zoom 15 the empty list clears any points shown earlier.
    with(overlay.borderSource.value as GeoJsonSource) {
        val featureCollection = FeatureCollection.fromFeatures(source)
        setGeoJson(featureCollection)
    }
    
    if (overlay.zoom >= 15.0) {
        val zoneLabels = overlay.zoneFeatures.filter { feature ->
            feature.hasProperty("zoneCodeId")
        }
        
        zoneLabels.forEach { zone: Feature ->
            val zoneCodeId = zone.getStringProperty("zoneCodeId")
            val zoneName = zone.getStringProperty("zoneCodeB2CCode")
            // A found bitmap is replaced, not reused, so its alpha follows the current selection.
            val existingPin = overlay.pinIds.firstOrNull { it.first == zoneCodeId }
            val selected = overlay.selectedLocation
            // With no selection this formats the text "null", but alpha then stays 1 because
            // selected is checked first.
            val selectedId = String.format(overlay.pinImageFormat, selected?.databaseId.toString())
            
            // Pins other than the selected one are dimmed while a location is selected
            var alpha = if (selected != null && zoneCodeId != selectedId) 
                // For example, while a location is selected, a zone whose code differs from
                // selectedId gets 0.5 and the selected one gets 1. With nothing selected, every
                // pin gets 1.
                0.5f else 1f
            
            val image = BitmapDrawable(
                overlay.context.resources,
                PinIconRenderer.createTitlePinBitmap(overlay.context, zoneName!!, alpha)
            )
            
            // Removing the old pair before adding keeps pinIds at one entry per zone code.
            existingPin?.let { overlay.pinIds.remove(it) }
            overlay.pinIds.add(Pair(zoneCodeId, image))

            // Registers the pin image with the map on the main thread
            runBlocking(Dispatchers.Main) {
                overlay.addZoneCodeImage(zoneCodeId, image)
            }
        }
    }
}
