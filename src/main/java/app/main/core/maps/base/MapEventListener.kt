package app.main.core.maps.base

import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin

/**
 * What the map screen hears from its [app.main.core.controllers.MapController]: the style and its
 * layers are in, the user moved the camera away, a tap on the map, a tap on a pin.
 */
interface MapEventListener {
    fun onMapLoaded()

    fun onCameraFree()

    fun onPositionChanged(position: Target)

    fun onMapPinClicked(fmMapPin: FMMapPin)
}
