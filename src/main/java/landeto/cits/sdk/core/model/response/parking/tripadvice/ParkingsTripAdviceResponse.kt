/*
 * Builds a parking trip advice response from JSON. The base event fields go to BaseParkingEvent,
 * then the timestamp, advised parkings and overall reason are read here. The no-argument
 * constructor gives an empty response with reason BEST_NUMBER_OF_OPTIONS.
 */
package landeto.cits.sdk.core.model.response.parking.tripadvice

import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent
import org.json.JSONObject

/**
 * This model wraps a list of trip advice parkings.
 */
class ParkingsTripAdviceResponse : BaseParkingEvent {

    /**
     * The timestamp string of the response, empty when absent.
     */
    val timestamp: String

    /**
     * Collection of return objects.
     * [ParkingsTripAdvice]
     */
    val parkings: List<ParkingsTripAdvice>

    val reason: ResponseReason

    companion object {
        const val TYPE = "ParkingsTripAdviceResponse"
    }

    constructor() : super() {
        timestamp = ""
        parkings = listOf()
        this.reason = ResponseReason.BEST_NUMBER_OF_OPTIONS
    }

    constructor(jsonObject: JSONObject) : super(jsonObject) {
        this.timestamp = if (jsonObject.has("timestamp")) jsonObject.getString("timestamp") else ""

        // A missing "parkings" key yields an empty list; otherwise each element is parsed by
        // ParkingsTripAdvice and kept in array order.
        val parkingsJsonArray = if (jsonObject.has("parkings")) jsonObject.getJSONArray("parkings") else null
        this.parkings = parkingsJsonArray?.let {
            val out = mutableListOf<ParkingsTripAdvice>()
            for (i in 0 until parkingsJsonArray.length()) {
                out.add(ParkingsTripAdvice(parkingsJsonArray.getJSONObject(i)))
            }
            out
        } ?: listOf()

        // Unlike timestamp and parkings, there is no has() check here, so a missing "reason" makes
        // getString throw JSONException.
        val reason = jsonObject.getString("reason")
        this.reason = ResponseReason.fromValue(reason)
    }
}
