/*
 * Adds a parking overlay's layers to the current style and initializes its styling, then always
 * runs the callback, even when no style is loaded yet.
 */
package app.map.controller

import app.debugmenu.DebugActions
import overlays.parking.ParkingPinOverlay

class RefreshOverlayStyleCoroutine(
    private val controller: MapController,
    private val overlay: ParkingPinOverlay,
    private val callback: DebugActions,
) {
    fun invoke() {
        controller.overlayManager.style?.also {
            overlay.addLayers(it)
            // `initStyle` is called after `addLayers`, on the same style instance.
            overlay.initStyle(it)
        }
        callback.invoke()
    }
}
