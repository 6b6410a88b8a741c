package nl.talririx.fmcore.models.eventbuses.cits

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.cits.CitsTrafficLight

/**
 * The traffic lights (VRIs) of the portal ahead; an empty array clears them.
 */
object VRIBus {
    val busVRIPortal: EventBus<Array<CitsTrafficLight>> by lazy { EventBus("VRIPortal", 0) }
}
