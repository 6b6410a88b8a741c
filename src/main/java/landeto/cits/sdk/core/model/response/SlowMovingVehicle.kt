/*
 * Slow-moving vehicle event named by TYPE; BaseEvent builds it either empty or from a JSON object.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import org.json.JSONObject

class SlowMovingVehicle : BaseEvent {
    companion object {
        const val TYPE = "SlowMovingVehicle"
    }

    constructor() : super()
    constructor(root: JSONObject) : super(root)
}
