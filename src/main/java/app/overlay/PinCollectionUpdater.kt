package app.overlay

class PinCollectionUpdater(val overlay: BaseDestinationOverlay) {

    suspend fun run() {
        // setPins receives every accumulated entry, not only newly added ones, each as its pin
        // feature.
        overlay.updateSource(overlay.entries)
    }

}
