/*
 * Builds the JSON text of a request for parkings around a location, with flags that limit the
 * answer to free or fitting parkings, and a UTC timestamp read when the string is built.
 */
package landeto.cits.sdk.core.model.request.parking

import android.location.Location
import landeto.cits.sdk.core.utils.Constants
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONObject

/**
 * Asks the CITS server for the parkings near a location.
 */
internal object ParkingsNearRequest {
    fun generateParkingsNearRequestStr(
        location: Location,
        requestId: String,
        onlyFreeParkings: Boolean,
        onlyFittingParkings: Boolean
    ): String = JSONObject().apply {
        put(Constants.Types.TYPE, Constants.Types.PARKINGS_NEAR_REQUEST)
        put(Constants.Parking.REQUEST_ID, requestId)
        // Latitude and longitude sit flat at the top level here, while RouteRequest nests them in
        // start and end objects.
        put(Constants.Parking.LATITUDE, location.latitude)
        put(Constants.Parking.LONGITUDE, location.longitude)
        // Both flags are always written, false included, so neither key is ever missing.
        put(Constants.Parking.ONLY_FREE_PARKINGS, onlyFreeParkings)
        put(Constants.Parking.ONLY_FITTING_PARKINGS, onlyFittingParkings)
        put(Constants.Parking.TIMESTAMP, DateHelper.getTimestampUTC())
    }.toString()
}
