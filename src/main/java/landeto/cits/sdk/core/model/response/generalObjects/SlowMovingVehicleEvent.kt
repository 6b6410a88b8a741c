package landeto.cits.sdk.core.model.response.generalObjects

/**
 * A slow moving vehicle message; the subclass says whether one was detected or has stopped.
 */
open class SlowMovingVehicleEvent {
    open var type: String = ""
}
