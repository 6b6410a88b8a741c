/*
 * Turns slow-moving-vehicle events from the CITS SDK listener interface into one boolean state
 * that collectors can observe.
 */
package app.background

import landeto.cits.sdk.core.interfaces.CITSSlowMovingVehicleEventListener
import landeto.cits.sdk.core.model.response.SlowMovingVehicleDetected
import landeto.cits.sdk.core.model.response.SlowMovingVehicleStopped
import landeto.cits.sdk.core.model.response.generalObjects.SlowMovingVehicleEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SlowMovingVehicleListener : CITSSlowMovingVehicleEventListener {

    /**
     * Starts false, so collectors see no slow vehicle until a detected event arrives; as this is
     * an object, the state is shared process-wide.
     */
    private val slowMovingVehicleState = MutableStateFlow(false)

    val slowMovingVehicleFlow: StateFlow<Boolean> = slowMovingVehicleState.asStateFlow()

    override fun onEvent(event: SlowMovingVehicleEvent) {
        when (event) {
            is SlowMovingVehicleDetected -> slowMovingVehicleState.value = true
            is SlowMovingVehicleStopped -> slowMovingVehicleState.value = false
        }
    }
}
