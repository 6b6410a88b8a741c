/*
 * Turns on the map's default overlays inside one coroutine call. The display preferences are read
 * first, outside the lock, to decide whether the signs layer is shown. Then, while holding the
 * overlay manager's monitor, each layer is added to `activeOverlays` when its configuration flag
 * or preference allows it. Every active overlay is then subscribed. If a style is already loaded,
 * `onStyleLoaded` is replayed so the new layers get drawn without waiting for the next style load.
 */
package app.map.controller

import app.preferences2.AppPreferences
import app.preferences2.PreferenceStore
import app.util.addIf

class AddDefaultOverlaysCoroutine(
    private val controller: MapController,
) {
    suspend fun invoke() {
        // The preferences are read before entering `synchronized`, because `read()` is called from
        // a suspend function and the monitor should not be held for that work.
        val pref = AppPreferences(PreferenceStore.getDataStore2(controller.context))
        // The signs layer needs only one of the two line preferences. With trace lines off and TFP
        // lines on, it is still shown.
        val showTraces = pref.mapShowTraceLines.read() || pref.mapShowTfpLines.read()

        // This locks the same monitor as `RemoveOverlayCoroutine`, so an add and a removal cannot
        // interleave on `activeOverlays`.
        synchronized(controller.overlayManager) {
            // Each `addIf` adds the layer only when the configuration flag beside it is true. The
            // pairing is written out call by call, so the flag on a line is the one that gates
            // that line's layer.
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableCustomUserPinOverlay, controller.overlayManager.avgSpeedLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableAvgSpeedChecks, controller.overlayManager.trafficJamsLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableRoadWorks, controller.overlayManager.speedCamsLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableTrafficJams, controller.overlayManager.hotspotsLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableIncidents, controller.overlayManager.pinLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableAlertedReportsOverlay, controller.overlayManager.alertedReportsLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableHotspots, controller.overlayManager.speedTrapsLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableSpeedCams, controller.overlayManager.roadWorksLayer.value)
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableSpeedTraps, controller.overlayManager.incidentsLayer.value)
            if (showTraces) {
                controller.overlayManager.activeOverlays.add(controller.overlayManager.signsLayer.value)
            }
            controller.overlayManager.activeOverlays.addIf(controller.overlayManager.configuration.enableJalleZa, controller.overlayManager.reportsLayer.value)

            // This loop subscribes everything in `activeOverlays`, not just the layers added
            // above, so any overlay already in the list is subscribed again.
            for (overlay in controller.overlayManager.activeOverlays) {
                overlay.subscribe()
            }
            // When `style` is still null, nothing is replayed here. The layers are expected to be
            // drawn when a style finishes loading later.
            controller.overlayManager.style?.also {
                controller.overlayManager.onStyleLoaded(it)
            }
        }
    }
}
