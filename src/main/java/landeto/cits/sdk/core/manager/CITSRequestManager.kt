/*
 * Builds request messages for parking, routing, event confirmation and monitoring, and sends each
 * one to the CITS module through the shared web socket manager. Every public method follows the
 * same three steps: a request model builds the payload, CITSWebSocketManager.sendMessage sends it
 * tagged with OBUProxyModule.CITS, and an info line is logged afterwards. No state is kept between
 * calls, so the methods can be called in any order.
 */
package landeto.cits.sdk.core.manager

import android.location.Location
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.EventConfirmation
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvaluationEvent
import landeto.cits.sdk.core.model.request.MonitoringEvent
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.request.parking.ParkingRequest
import landeto.cits.sdk.core.model.request.parking.ParkingsNearRequest
import landeto.cits.sdk.core.model.request.parking.RouteRequest
import landeto.cits.sdk.core.model.request.parking.tripadvice.ParkingsTripAdviceRequest
import landeto.cits.sdk.core.model.request.parking.tripadvice.ParkingsTripAdviceRequest.Companion.toJSONObject
import org.json.JSONException

/**
 * webSocketManager is a public property, so callers can reach the same connection this manager
 * sends through.
 */
internal class CITSRequestManager(val webSocketManager: CITSWebSocketManager) {
    @JvmOverloads
    @Throws(JSONException::class)
    fun requestParkingTripAdvice(requestId: String, timestamp: String, vehicleInfo: VehicleInfo, trip: List<Location>, tripId: String? = null) {

        val request = ParkingsTripAdviceRequest(
            requestId = requestId,
            timestamp = timestamp,
            vehicleInfo = vehicleInfo,
            trip = trip,
            tripID = tripId
        )

        // Unlike the other requests, this payload is passed as the JSONObject returned by the
        // companion toJSONObject extension, not as the output of a string generator.
        webSocketManager.sendMessage(
            request.toJSONObject(),
            OBUProxyModule.CITS
        )

        // Logging happens only after sendMessage returns, so if the conversion or the send throws,
        // nothing is logged.
        CITSLogger.logInfo(TAG, "Parkings requested")
    }

    fun requestParking(requestId: String, parkingId: String){
        val request = ParkingRequest
            .generateParkingRequestStr(
                requestId = requestId,
                parkingId = parkingId
            )

        webSocketManager.sendMessage(
            request,
            OBUProxyModule.CITS
        )

        CITSLogger.logInfo(TAG, "Parkings requested")
    }

    /**
     * Both boolean flags are placed in the request as given, and this method does no filtering of
     * its own.
     */
    fun requestParkingsNear(location: Location, requestId: String, onlyFreeParkings: Boolean , onlyFittingParkings: Boolean){
        val request = ParkingsNearRequest
            .generateParkingsNearRequestStr(
                location = location,
                requestId = requestId,
                onlyFreeParkings = onlyFreeParkings,
                onlyFittingParkings = onlyFittingParkings
            )

        webSocketManager.sendMessage(
            request,
            OBUProxyModule.CITS
        )

        CITSLogger.logInfo(TAG, "ParkingsNear requested")
    }

    /**
     * All arguments, including requestID and vehicleType, are forwarded without validation.
     */
    fun requestRoute(
        startLocation: Location,
        endLocation: Location,
        requestID: String,
        onlyFreeParkings: Boolean,
        onlyFittingParkings: Boolean,
        includeParkings: Boolean,
        vehicleType: String) {

        val request = RouteRequest
            .generateRouteRequestStr(
                startLocation = startLocation,
                endLocation = endLocation,
                requestID = requestID,
                onlyFreeParkings = onlyFreeParkings,
                onlyFittingParkings = onlyFittingParkings,
                includeParkings = includeParkings,
                vehicleType = vehicleType
            )

        webSocketManager.sendMessage(
            request,
            OBUProxyModule.CITS
        )

        CITSLogger.logInfo(TAG, "Route requested")
    }

    /**
     * version is forwarded unchanged, and the log line records only eventId.
     */
    fun sendEventConfirmation(eventId: String, timestamp: String, version: Int) {
        val request = EventConfirmation
            .generateEventConfirmationStr(
                eventId = eventId,
                timestamp = timestamp,
                version = version
            )

        webSocketManager.sendMessage(
            request,
            OBUProxyModule.CITS
        )

        CITSLogger.logInfo(TAG, "Event confirmed from client: $eventId")
    }

    fun sendEventMonitoringAndEvaluation(useCase: UseCase, monitoringEvent: MonitoringEvent, monitoringAlert: MonitoringAlert, vehicleType: String) {
        val request = MonitoringEvaluationEvent
            .generateMonitoringAndEvaluationMessage(
                useCase = useCase,
                event = monitoringEvent,
                alert = monitoringAlert,
                vehicleType = vehicleType
            )

        // The built message is converted with toString() before sending, while the parking and
        // route generators' results are passed on directly.
        webSocketManager.sendMessage(
            request.toString(),
            OBUProxyModule.CITS
        )

        CITSLogger.logInfo(TAG, "Monitoring and evaluation sent for use case ${useCase.name}")
    }

    companion object {
        private const val TAG = "RequestManager"
    }
}
