/*
 * Builds the JSON text of a route request between two locations. It carries parking filters,
 * whether to include parkings, a vehicle type, and a UTC timestamp read when the string is built.
 */
package landeto.cits.sdk.core.model.request.parking

import android.location.Location
import landeto.cits.sdk.core.utils.Constants
import landeto.cits.sdk.core.utils.DateHelper
import org.json.JSONObject

/**
 * Asks the CITS server for a route between two locations, with the parkings along it if asked.
 */
internal object RouteRequest {
    fun generateRouteRequestStr(
        startLocation: Location,
        endLocation: Location,
        requestID: String,
        onlyFreeParkings: Boolean,
        onlyFittingParkings: Boolean,
        includeParkings: Boolean,
        vehicleType: String
    ): String = JSONObject().apply {
        put(Constants.Types.TYPE, Constants.Types.ROUTE_REQUEST)
        put(Constants.Parking.REQUEST_ID, requestID)
        // Start and end are each nested objects made by position, so the server gets two objects
        // rather than four flat fields.
        put(Constants.Parking.START, position(startLocation))
        put(Constants.Parking.END, position(endLocation))
        put(Constants.Parking.ONLY_FREE_PARKINGS, onlyFreeParkings)
        put(Constants.Parking.ONLY_FITTING_PARKINGS, onlyFittingParkings)
        put(Constants.Parking.INCLUDE_PARKINGS, includeParkings)
        // vehicleType is written exactly as given; nothing here checks it against a known set.
        put(Constants.Parking.VEHICLE_TYPE, vehicleType)
        put(Constants.Parking.TIMESTAMP, DateHelper.getTimestampUTC())
    }.toString()

    /**
     * Keeps only latitude and longitude, so a Location's altitude, bearing and accuracy are
     * dropped. It uses the same Parking keys that ParkingsNearRequest writes at the top level.
     */
    private fun position(location: Location) = JSONObject().apply {
        put(Constants.Parking.LATITUDE, location.latitude)
        put(Constants.Parking.LONGITUDE, location.longitude)
    }
}
