/*
 * Detaches an overlay from the map while holding the overlay manager's monitor, the same lock used
 * when overlays are added.
 */
package app.map.controller

import logging2.AppLogger
import app.dispatch3.BaseMapController as MapLibreOverlay

class RemoveOverlayCoroutine(
    private val controller: MapController,
    private val overlay: MapLibreOverlay,
) {
    fun invoke() {
        synchronized(controller.overlayManager) {
            // The overlay is unsubscribed before its style work, so it stops receiving data before
            // it leaves `activeOverlays`.
            overlay.unsubscribe()
            controller.overlayManager.style?.let {
                try {
                    overlay.addLayers(it);
                } catch (e: Exception) {
                    AppLogger.i("[MapLibreOverlayManager] Exception removing style for overlay: $e")
                }
            }
            controller.overlayManager.activeOverlays.remove(overlay)
        }
    }
}
