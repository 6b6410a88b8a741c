package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * App-wide events that every open screen reacts to.
 */
object AppEventBus {
    enum class GlobalAppEvent {
        /** The app was closed automatically (e.g. after a drive ended). */
        APP_AUTO_CLOSED,

        /** The app's foreground service stopped. */
        SERVICE_STOPPED
    }

    // A subscriber made after an event does not get that old event.
    private val globalEventBus by lazy { EventBus<GlobalAppEvent>("globalEventBus", EventBus.STICKY) }

    @JvmStatic
    fun busGlobalEvent(): EventBus<GlobalAppEvent> = globalEventBus
}
