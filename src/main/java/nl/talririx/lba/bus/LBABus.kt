package nl.talririx.lba.bus

import app.eventbus.EventBus
import nl.talririx.lba.model.LBA

/**
 * The location-based messages as last loaded: LBADataService sends them after every refresh, the
 * LBA task keeps the latest.
 */
object LBABus {
    @JvmStatic
    fun createLBABus(): EventBus<List<LBA>> = EventBus("BusLBAUpdated", 0)

    val busLBAUpdated: EventBus<List<LBA>> by lazy { createLBABus() }
}
