package nl.talririx.fmcore.models.eventbuses.cits

import app.eventbus.EventBus

/**
 * Whether an express lane near the user is open.
 */
object ExpressLaneBus {
    private val expressLaneOpen: EventBus<Boolean> by lazy { EventBus("ExpressLaneOpen", 0) }

    @JvmStatic
    fun busExpressLaneOpen(): EventBus<Boolean> = expressLaneOpen
}
