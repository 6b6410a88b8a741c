package iq

import app.eventbus.EventBus
import di.ColorScheme
import di.ServiceHolder

/** The GPS connection bus ("GPSConnection") that ServiceHolder holds, typed with its state. */
val busGPSConnection: EventBus<ColorScheme>
    get() = ServiceHolder.getCache()

/** The internet connection bus ("InternetConnection"), one for the process. */
val busInternetConnection: EventBus<InternetConnectionState> by lazy {
    EventBus<InternetConnectionState>("InternetConnection", 0)
}
