package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * Tells whether the app went to the background (true) or came back to the foreground (false).
 */
object InBackgroundBus {
    private val inBackgroundChanged: EventBus<Boolean> by lazy { EventBus("InBackgroundChanged", 1) }

    @JvmStatic
    fun busInBackgroundChanged(): EventBus<Boolean> = inBackgroundChanged
}
