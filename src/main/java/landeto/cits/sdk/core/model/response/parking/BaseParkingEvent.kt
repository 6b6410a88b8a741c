package landeto.cits.sdk.core.model.response.parking

import org.json.JSONObject

/**
 * A parking message of the CITS server. These go to the parking listener only and are never
 * stored with the events.
 */
abstract class BaseParkingEvent {
    var type: String = ""

    /**
     * The id of the request this answers; empty when absent.
     */
    @JvmField
    var requestID: String = ""

    constructor()

    constructor(root: JSONObject) {
        type = root.optString("type")
        requestID = root.optString("requestID")
    }
}
