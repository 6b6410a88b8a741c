/*
 * Speed limit sign event that adds limitKph to the fields VMSBaseEvent parses from JSON.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent
import org.json.JSONException
import org.json.JSONObject

class VMSSpeedLimit : VMSBaseEvent {

    /**
     * Stays 0 when the empty constructor is used.
     */
    var limitKph = 0

    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root) {
        // Reads what.speedInfo.limitKph, and a missing object or key throws JSONException.
        val what = root.getJSONObject("what")
        val speedInfo = what.getJSONObject("speedInfo")
        limitKph = speedInfo.getInt("limitKph")
    }

    companion object {
        const val TYPE = "VMSSpeedLimit"
    }

    /**
     * Both eventID and limitKph must match, so the same event showing 80 and then 100 is not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? VMSSpeedLimit)?.info?.eventID == info.eventID &&
                (other as? VMSSpeedLimit)?.limitKph == limitKph
    }
}
