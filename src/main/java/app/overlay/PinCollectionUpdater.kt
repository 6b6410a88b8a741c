package app.overlay

import org.maplibre.geojson.FeatureCollection

class PinCollectionUpdater(val overlay: BaseDestinationOverlay) {

    suspend fun run() {
        // setPins receives every accumulated entry, not only newly added ones.
        val feature = FeatureCollection.fromFeatures(overlay.entries)
        overlay.setPins(feature)
    }

}
