/*
 * Builds the JSON text of a request for one parking by its id, together with a request id and a
 * UTC timestamp.
 */
package landeto.cits.sdk.core.model.request.parking

import landeto.cits.sdk.core.utils.Constants
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONObject

/**
 * Asks the CITS server for the details of one parking.
 */
internal object ParkingRequest {
    fun generateParkingRequestStr(requestId: String, parkingId: String): String =
        JSONObject().apply {
            put(Constants.Types.TYPE, Constants.Types.PARKINGS_REQUEST)
            put(Constants.Parking.REQUEST_ID, requestId)
            put(Constants.Parking.PARKING_ID, parkingId)
            // The timestamp is read when the string is built, not when it is sent.
            put(Constants.Parking.TIMESTAMP, DateHelper.getTimestampUTC())
        }.toString()
}
