package iq

import app.eventbus.EventBus
import di.ColorScheme
import di.ServiceHolder

/** The GPS connection bus ("GPSConnection") that ServiceHolder holds, typed with its state. */
val busGPSConnection: EventBus<ColorScheme>
    get() = ServiceHolder.getCache()
