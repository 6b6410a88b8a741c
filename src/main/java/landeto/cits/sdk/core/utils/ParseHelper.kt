/*
 * Maps the "type" field of a JSON event to a slow-moving-vehicle event object.
 */
package landeto.cits.sdk.core.utils

import landeto.cits.sdk.core.model.response.SlowMovingVehicleDetected
import landeto.cits.sdk.core.model.response.SlowMovingVehicleStopped
import landeto.cits.sdk.core.model.response.generalObjects.SlowMovingVehicleEvent
import org.json.JSONException
import org.json.JSONObject

class ParseHelper {

    /**
     * One instance per type is shared, so repeated lookups return the same object, and unknown
     * types give null.
     */
    private val typeMap = hashMapOf<String, SlowMovingVehicleEvent>(
        "SlowMovingVehicleDetected" to SlowMovingVehicleDetected(),
        "SlowMovingVehicleStopped" to SlowMovingVehicleStopped(),
    )

    @Throws(JSONException::class)
    fun getSlowMovingVehicleEvent(jsonObject: JSONObject) =
        typeMap[jsonObject.getString("type")]
}
