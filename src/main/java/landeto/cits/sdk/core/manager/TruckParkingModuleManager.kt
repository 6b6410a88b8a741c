/*
 * Sends truck parking requests through the WebSocket manager, tagged with the truck parking proxy
 * module, and turns incoming wrapped replies into listener callbacks. Each incoming string is
 * unwrapped into a JSON object. Its integer "type" field picks the response class that Gson parses
 * it into. The resulting parking or list of parkings then goes to the listener if one is set.
 * Requests and replies are not paired up here.
 */
package landeto.cits.sdk.core.manager

import android.location.Location

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.TruckParkingResponseListener
import landeto.cits.sdk.core.model.enums.TruckParkingModuleType
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.fleet.parking.TruckParkingRequests
import landeto.cits.sdk.core.model.response.fleet.parking.TruckParkingByIdResponse
import landeto.cits.sdk.core.model.response.fleet.parking.TruckParkingsInRangeResponse
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import org.json.JSONObject

internal class TruckParkingModuleManager(private val webSocketManager: CITSWebSocketManager) {

    companion object {
        private const val TAG = "TruckParkingManager"
        private const val TYPE = "type"
    }

    /**
     * While this is null, replies are still unwrapped and parsed, but their results are dropped.
     */
    var truckParkingResponseListener: TruckParkingResponseListener? = null

    private fun handleTruckParkingResponse(message: JSONObject) {
        if (message.has(TYPE)) {
            // Only the list and single-parking types lead to parsing; any other type value falls
            // into the empty branch and the message is ignored.
            val type = TruckParkingModuleType.fromInt(message.getInt(TYPE))
            when (type) {
                TruckParkingModuleType.TRUCK_PARKING_LIST -> this.onTruckParkingsInRangeReceived(message.toString())
                TruckParkingModuleType.TRUCK_PARKING -> this.onTruckParkingByIdReceived(message.toString())
                else -> {}
            }
        } else {
            CITSLogger.logError("CompanyModuleManager", "Error, could not get `${TYPE}` value from message")
        }
    }

    private fun onTruckParkingByIdReceived(message: String) {
        try {
            // The whole message, including its "type" field, is parsed into the response class,
            // and only JSON syntax errors are caught and logged here.
            val response = Gson().fromJson(message, TruckParkingByIdResponse::class.java)
            truckParkingResponseListener?.onTruckParkingByIdReceived(response.parking)
        } catch (ex: JsonSyntaxException) {
            CITSLogger.logError(TAG, "Error parsing message from json ${ex.message}]")
        }
    }

    private fun onTruckParkingsInRangeReceived(message: String) {
        try {
            val response = Gson().fromJson(message, TruckParkingsInRangeResponse::class.java)
            truckParkingResponseListener?.onTruckParkingsInRangeReceived(response.parkings)
        } catch (ex: JsonSyntaxException) {
            CITSLogger.logError(TAG, "Error parsing message from json ${ex.message}]")
        }
    }

    /**
     * After this call, later replies reach no listener until a new one is assigned.
     */
    fun destroy() {
        this.truckParkingResponseListener = null
    }

    /**
     * The compressed flag is passed straight to the request builder and is true unless the caller
     * overrides it.
     */
    fun requestParkingById(parkingId: String, compressed: Boolean = true) {
        val request = TruckParkingRequests.parkingByIdRequest(parkingId, compressed)
        webSocketManager.sendMessage(request, OBUProxyModule.TRUCK_PARKING)
    }

    fun requestParkingsInRange(location: Location, range: Int) {
        val request = TruckParkingRequests.parkingsInRangeRequest(location, range)
        webSocketManager.sendMessage(request, OBUProxyModule.TRUCK_PARKING)
    }

    /**
     * This is the entry point for raw replies. When unwrapping yields null, only an error is
     * logged and no callback fires.
     */
    fun unwrapTruckParkingResponse(message: String) {
        val request = OBUProxyWrapperUtil.unwrapAsJSONObject(message)
        if (request != null)
            handleTruckParkingResponse(request)
        else
            CITSLogger.logError(TAG, "Error unwrapping truck parking response")
    }
}
