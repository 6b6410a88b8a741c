package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * An advised speed, from a traffic light's approach or a traffic sign.
 */
class SpeedAdvice : BaseEvent {

    /**
     * Stays 0 and false when built with the no-argument constructor.
     */
    var adviceKph = 0
    var isTrafficLight = false
    var isTrafficSign = false

    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root) {
        // Requires what.speedInfo.adviceKph; the source flags are false when absent.
        val speedInfo = root.getJSONObject("what").getJSONObject("speedInfo")
        adviceKph = speedInfo.getInt("adviceKph")
        isTrafficLight = speedInfo.optBoolean("isTrafficLight")
        isTrafficSign = speedInfo.optBoolean("isTrafficSign")
    }

    companion object {
        const val TYPE = "SpeedAdvice"
    }
}
