/*
 * Speed limit event: BaseEvent reads the common fields first, then the constructor takes limitKph
 * from the what object.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * The legal speed limit of a road stretch.
 */
class StaticSpeedLimit : BaseEvent {

    var limitKph = 0

    constructor() : super()

    @Throws(JSONException::class)
    constructor(root: JSONObject) : super(root) {
        // Throws JSONException when what, speedInfo or limitKph is missing; an instance built
        // without JSON keeps 0.
        limitKph = root.getJSONObject("what").getJSONObject("speedInfo").getInt("limitKph")
    }

    companion object {
        const val TYPE = "StaticSpeedLimit"
    }
}
