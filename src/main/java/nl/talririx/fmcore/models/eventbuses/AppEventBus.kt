package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * App-wide events: the app closing itself after a drive, or its service stopping.
 */
object AppEventBus {
    enum class GlobalAppEvent {
        APP_AUTO_CLOSED,
        SERVICE_STOPPED,
    }

    private val globalEvent: EventBus<GlobalAppEvent?> by lazy { EventBus("GlobalAppEvent", 0) }

    @JvmStatic
    fun busGlobalEvent(): EventBus<GlobalAppEvent?> = globalEvent
}
