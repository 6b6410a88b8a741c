/*
 * Holds one shared bus of selected destinations, created lazily on first access.
 */
package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.destinations.Destination

object DestinationSelectBus {

    val destinationSelectBus: EventBus<Destination> by lazy { EventBus("DestinationSelectBus", 1) }
}
