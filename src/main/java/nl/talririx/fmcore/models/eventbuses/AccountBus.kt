package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * User accountmanagement
 */
object AccountBus {

    /**
     * Subscribe on this bus if you are only interested in when user gets logged out
     */
    val busUserLoggedOut: EventBus<LogOutEvent> by lazy { EventBus("userLoggedOutBus", 0) }

    /**
     * Any of the three values can arrive on the bus, NONE included, so handlers should cover all
     * of them.
     */
    enum class LogOutEvent {
        FORCED, MANUAL, NONE
    }
}
