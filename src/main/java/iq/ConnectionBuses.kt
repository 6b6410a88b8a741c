package iq

import app.eventbus.EventBus
import di.ColorScheme
import di.ServiceHolder

/** The GPS connection bus ("GPSConnection") that ServiceHolder holds, typed with its state. */
@Suppress("UNCHECKED_CAST")
val busGPSConnection: EventBus<ColorScheme>
    get() = ServiceHolder.primaryLazy.value as EventBus<ColorScheme>
