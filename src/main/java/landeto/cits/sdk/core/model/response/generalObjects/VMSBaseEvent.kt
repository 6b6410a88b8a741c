/*
 * Extends LaneInfoBaseEvent with VMS data read from the event's "metadata" object, plus a priority
 * flag. The no-argument constructor leaves vms null and the flag false.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONException
import org.json.JSONObject

abstract class VMSBaseEvent : LaneInfoBaseEvent {

    companion object {
        private const val SIGN_TYPE_DYNAMIC_ZONE_30 = "dynamic-zone-30"
    }

    var vms: VMS? = null
    var isPriorityVMS = false

    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root) {
        // "metadata" and its "VMS" object are required, and getJSONObject throws JSONException if
        // either is missing.
        val metadata = root.getJSONObject("metadata")
        val vmsObject = metadata.getJSONObject("VMS")
        vms = VMS(vmsObject)

        if (metadata.has("signType")
        ) {
            val signType = metadata.getString("signType")
            // Only this exact value sets the flag.
            if (signType == SIGN_TYPE_DYNAMIC_ZONE_30) {
                isPriorityVMS = true
            }
        }
    }

}
