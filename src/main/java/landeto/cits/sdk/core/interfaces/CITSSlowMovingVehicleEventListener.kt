/*
 * Callback that receives each slow-moving vehicle event as a parsed object.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.generalObjects.SlowMovingVehicleEvent

interface CITSSlowMovingVehicleEventListener {
    fun onEvent(event: SlowMovingVehicleEvent)
}
