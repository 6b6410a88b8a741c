package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.cits.CitsParking

/**
 * The off-street car parks near the user, as the C-ITS service last reported them.
 */
object OffStreetParkingBus {
    private val offStreetParking: EventBus<List<CitsParking>> by lazy { EventBus("OffStreetParking", 0) }

    @JvmStatic
    fun busOffStreetParking(): EventBus<List<CitsParking>> = offStreetParking
}
