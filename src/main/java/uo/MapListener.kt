package uo

import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin

/**
 * Told what happens on the walking-route map (WalkingRouteActivity, through mapcontrol.MapController):
 * the style loading, the map loaded and cleared, pin overlays added, pins and targets chosen.
 */
interface MapListener {
    fun onLoadingChanged(loading: Boolean)
    fun onMapLoaded()
    fun incrementPinCount()
    fun onPinDeselected(pin: FMMapPin?)
    fun onPinSelected(pin: FMMapPin?)
    fun onMapCleared()
    fun onTargetDeselected(target: Target?)
    fun onTargetSelected(target: Target?)
}
