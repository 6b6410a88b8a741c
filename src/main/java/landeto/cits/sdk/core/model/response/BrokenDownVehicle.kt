/*
 * Broken down vehicle event that adds nothing to BaseEvent; the JSON constructor leaves all
 * parsing to the base class.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import org.json.JSONException
import org.json.JSONObject

class BrokenDownVehicle : BaseEvent {
    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root)

    companion object {
        const val TYPE = "BrokenDownVehicle"
    }
}
