package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning

/**
 * Managed TelvaVex
 */
object TelvaVexBus {

    /**
     * Subscribe on this bus when an early warning is in range
     */
    val busAlert: EventBus<EarlyWarning?> by lazy { createAlertBus() }

    @JvmStatic
    fun createAlertBus(): EventBus<EarlyWarning?> = EventBus("TelvaVexAlertBus", 0)
}
