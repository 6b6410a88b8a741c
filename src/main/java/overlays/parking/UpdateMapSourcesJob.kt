/*
 * Pushes one computed set of parking features into the overlay's GeoJSON sources, schedules a
 * debounced pin refresh, and then posts the loading action on the main dispatcher. The polygon and
 * zone-code sources both receive the full features list, the pop-up source only pinFeatures, and
 * the zone source only zoneFeatures.
 */
package overlays.parking

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class UpdateMapSourcesJob(
    private val parkingOverlay: ParkingPinOverlay,
    private val features: List<Feature>,
    private val pinFeatures: ArrayList<Feature>,
    private val zoneFeatures: ArrayList<Feature>
) {
    fun run() {
        parkingOverlay.polygonSource.setGeoJson(FeatureCollection.fromFeatures(features))

        parkingOverlay.zoneCodeSource.setGeoJson(FeatureCollection.fromFeatures(features))
        parkingOverlay.popUpSource.setGeoJson(FeatureCollection.fromFeatures(pinFeatures))

        with(parkingOverlay) {
            // cancel a still pending refresh before scheduling a new one
            locationScope.coroutineContext.cancelChildren()
            // Because cancelChildren runs first, calls of run less than 0.2 s apart leave only the
            // last delay alive, so refreshPins runs once. The cancel hits every child of
            // locationScope, not only earlier refreshes.
            locationScope.launch {
                delay(0.2.toDuration(DurationUnit.SECONDS))
                refreshPins()
            }
        }

        parkingOverlay.zoneSource.setGeoJson(FeatureCollection.fromFeatures(zoneFeatures))

        // SetLoadingActiveAction is launched only after every source, including the zone source,
        // has been handed its new data.
        CoroutineLauncher.launch(Dispatchers.Main, SetLoadingActiveAction(parkingOverlay))
    }

}
