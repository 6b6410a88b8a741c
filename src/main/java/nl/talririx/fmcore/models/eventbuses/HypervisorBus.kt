package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import com.landeto.hypervisor.models.data.commands.responses.ETAResponseMessage

/**
 * Keeps the Hypervisor BusEvents
 */
object HypervisorBus {

    /**
     * Subscribe on this bus if you want to know
     * when our ETA changes
     */
    @JvmStatic
    val busETAChanged: EventBus<ETAResponseMessage?> by lazy { EventBus("BusETAChanged", 0) }
}
