package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import com.google.android.gms.maps.model.LatLng
import environment.EnvironmentalZone

/**
 * Subscribe on this bus when you are interested in environmental zones the user drives through
 */
val busEnvironmentalZone: EventBus<EnvironmentalZone> by lazy {
    // This is a top-level property, unlike the object buses; Java reaches it through
    // BusEnvironmentalZoneKt.
    createEnvironmentalZoneBus()
}

/**
 * Subscribe on this bus when you need the location of an environmental zone warning
 */
val busEnvironmentalZoneWarning: EventBus<LatLng> by lazy {
    // Carries only a LatLng, with no zone data.
    createEnvironmentalZoneWarningBus()
}

fun createEnvironmentalZoneBus() = EventBus<EnvironmentalZone>("BusEnvironmentalZone", 0)

fun createEnvironmentalZoneWarningBus() = EventBus<LatLng>("BusEnvironmentalZoneWarning", 0)
