package mapevents

import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin

/** Told what happens on a map: loading, pin and route taps, touches and idle camera. */
interface MapEventListener {
    fun onMapLoaded()
    fun onPOIClick(pin: FMMapPin?)
    fun onPOIDidHide(pin: FMMapPin?) {}
    fun onRouteClick(target: Target?) {}
    fun onLongClick(target: Target?)
    fun onMapTouched() {}
    fun onMapIdle()
    fun onFadeReview(fadeReview: Boolean) {}

    /** A new map was attached to the controller: views or state kept for the old one are stale. */
    fun onMapReset() {}
}
