package landeto.cits.sdk.core.model.response.parking

import landeto.cits.sdk.core.model.response.parking.submodel.Parking
import org.json.JSONException
import org.json.JSONObject

/**
 * The answer to a ParkingsNearRequest: the parkings near the location asked for.
 */
class ParkingsNearEvent : BaseParkingEvent {

    /**
     * Null when the message holds no "parkings" array.
     */
    val parkings: List<Parking>?

    companion object {
        const val TYPE = "ParkingsNearEvent"
    }

    constructor() : super() {
        parkings = null
    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : super(jsonObject) {
        val parkingsJsonArray = jsonObject.optJSONArray("parkings")
        parkings = parkingsJsonArray?.let {
            (0 until it.length()).map { i -> Parking(it.getJSONObject(i)) }
        }
    }
}
