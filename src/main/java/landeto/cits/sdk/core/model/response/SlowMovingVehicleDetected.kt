/*
 * Detected variant of SlowMovingVehicleEvent whose overridden type property starts as its own TYPE
 * constant.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.SlowMovingVehicleEvent

class SlowMovingVehicleDetected : SlowMovingVehicleEvent() {
    companion object {
        const val TYPE = "SlowMovingVehicleDetected"
    }
    override var type: String = TYPE
}
