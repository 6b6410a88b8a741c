/*
 * Slow-moving maintenance vehicle event; both constructors defer to BaseEvent, one empty and one
 * reading a JSON object.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import org.json.JSONObject

class SlowMovingMaintenanceVehicle : BaseEvent {
    companion object {
        const val TYPE = "SlowMovingMaintenanceVehicle"
    }

    constructor() : super()
    constructor(root: JSONObject) : super(root)
}
