package nl.talririx.fmcore.models.eventbuses.cits

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.cits.VMSPortal

/**
 * The matrix-sign (VMS) portals near the user.
 */
object VMSBus {
    val busVMSPortals: EventBus<List<VMSPortal>> by lazy { EventBus("VMSPortals", 0) }
}
