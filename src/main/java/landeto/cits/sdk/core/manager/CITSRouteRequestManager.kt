/*
 * Turns incoming route JSON into typed objects for a listener, and sends set-route and
 * cancel-route messages to the CITS module. The two internal handle methods receive messages that
 * are already JSONObject instances. The send methods go the other way through
 * CITSWebSocketManager.
 */
package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.RouteRequestMessageListener
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.route.CITSRouteRequest
import landeto.cits.sdk.core.model.request.route.CITSRouteStoppedNotification
import landeto.cits.sdk.core.model.response.route.CitsRouteRequestResponse
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Parses route replies for the listener and sends set and cancel route requests.
 */
internal class CITSRouteRequestManager(private val webSocketManager: CITSWebSocketManager) {

    /**
     * This stays null until a caller sets it. While it is null, incoming messages are still parsed
     * and logged, but the results are dropped.
     */
    var routeRequestMessageListener: RouteRequestMessageListener? = null

    companion object {
        private const val TAG = "CITSRouteRequestManager"
    }

    internal fun handleRouteRequestResponse(response: JSONObject) {

        CITSLogger.logInfo(TAG, "Route request response, $response")

        // The JSONObject is turned back into text and parsed again by a fresh Gson instance.
        // Exceptions thrown while parsing or inside the listener callback are caught, printed and
        // logged here, so they never reach the caller.
        try {
            val routeRequestResponse = Gson().fromJson(response.toString(), CitsRouteRequestResponse::class.java)
            routeRequestMessageListener?.onRouteRequestResponse(routeRequestResponse)
        } catch (exception: Exception) {
            exception.printStackTrace()
            CITSLogger.logError(TAG, "Error parsing CitsRouteRequestResponse: $exception")
        }
    }

    internal fun handleRouteStoppedNotification(message: JSONObject) {
        CITSLogger.logInfo(TAG, "Received route stopped notification: $message")

        // This uses the same parse-then-notify pattern and the same catch-all handling as the
        // route request response.
        try {
            val routeStoppedNotification = Gson().fromJson(message.toString(), CITSRouteStoppedNotification::class.java)
            routeRequestMessageListener?.onRouteStoppedNotification(routeStoppedNotification)
        } catch (exception: Exception) {
            exception.printStackTrace()
            CITSLogger.logError(TAG, "Error parsing CITSRouteStoppedNotification: $exception")
        }
    }

    /**
     * routeID defaults to null, and a null value is handed as-is to citsCancelRouteRequest.
     */
    fun sendCancelRouteRequest(routeID: String? = null) {
        val citsRouteRequest = CITSRouteRequest
            .citsCancelRouteRequest(routeID)

        // Unlike CITSRequestManager, this class logs the request before it is sent.
        CITSLogger.logInfo(TAG, "Cancel Route + $citsRouteRequest")
        webSocketManager.sendMessage(
            citsRouteRequest,
            OBUProxyModule.CITS
        )
    }

    /**
     * route is a list of coordinate lists passed unchanged to the request builder. Its size and
     * ordering are not checked here.
     */
    fun sendSetRouteRequest(routeID: String, route: List<List<Double>>) {
        val citsSetRouteRequest = CITSRouteRequest
            .citsSetRouteRequest(routeID, route)

        CITSLogger.logInfo(TAG, "Set Route + $citsSetRouteRequest")
        webSocketManager.sendMessage(
            citsSetRouteRequest,
            OBUProxyModule.CITS
        )
    }
}
