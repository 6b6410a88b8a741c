package landeto.cits.sdk.core.utils

import landeto.cits.sdk.core.model.response.AverageSpeedCheck
import landeto.cits.sdk.core.model.response.ExpressLaneClosed
import landeto.cits.sdk.core.model.response.ImpactAttenuator
import landeto.cits.sdk.core.model.response.MobileGalbeZo
import landeto.cits.sdk.core.model.response.PoliceGalbeZo
import landeto.cits.sdk.core.model.response.SlowMovingMaintenanceVehicle
import landeto.cits.sdk.core.model.response.SlowMovingVehicle
import landeto.cits.sdk.core.model.response.TrafficLight
import landeto.cits.sdk.core.model.response.VMSDanger
import landeto.cits.sdk.core.model.response.VMSLaneClosed
import landeto.cits.sdk.core.model.response.VMSLaneDivertLeft
import landeto.cits.sdk.core.model.response.VMSLaneDivertRight
import landeto.cits.sdk.core.model.response.VMSLaneOpen
import landeto.cits.sdk.core.model.response.VMSNonActive
import landeto.cits.sdk.core.model.response.VMSRestrictionEnd
import landeto.cits.sdk.core.model.response.VMSSpeedLimit
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdviceResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * Tells the server's messages apart by their "type" and builds the event objects for them.
 */
object ObjectParserHelper {
    private const val TYPE = "type"
    private const val EVENT_SYNC_LIST_REQUEST = "EventSyncListRequest"

    /**
     * The event classes by the "type" they are sent under.
     */
    private val generalEvents: Map<String, (JSONObject) -> BaseEvent> = mapOf(
        AverageSpeedCheck.TYPE to ::AverageSpeedCheck,
        ExpressLaneClosed.TYPE to ::ExpressLaneClosed,
        ImpactAttenuator.TYPE to ::ImpactAttenuator,
        MobileGalbeZo.TYPE to ::MobileGalbeZo,
        PoliceGalbeZo.TYPE to ::PoliceGalbeZo,
        SlowMovingMaintenanceVehicle.TYPE to ::SlowMovingMaintenanceVehicle,
        SlowMovingVehicle.TYPE to ::SlowMovingVehicle,
        TrafficLight.TYPE to ::TrafficLight,
        VMSDanger.TYPE to ::VMSDanger,
        VMSLaneClosed.TYPE to ::VMSLaneClosed,
        VMSLaneDivertLeft.TYPE to ::VMSLaneDivertLeft,
        VMSLaneDivertRight.TYPE to ::VMSLaneDivertRight,
        VMSLaneOpen.TYPE to ::VMSLaneOpen,
        VMSNonActive.TYPE to ::VMSNonActive,
        VMSRestrictionEnd.TYPE to ::VMSRestrictionEnd,
        VMSSpeedLimit.TYPE to ::VMSSpeedLimit,
    )

    private val parkingEvents: Map<String, (JSONObject) -> BaseParkingEvent> = mapOf(
        ParkingsTripAdviceResponse.TYPE to ::ParkingsTripAdviceResponse,
    )

    /**
     * The event for a message of a known event type; null for any other type. A known type with
     * missing parts throws JSONException.
     */
    @Throws(JSONException::class)
    fun getGeneralEvent(json: JSONObject): BaseEvent? = generalEvents[json.optString(TYPE)]?.invoke(json)

    @Throws(JSONException::class)
    fun getParkingEvent(json: JSONObject): BaseParkingEvent? = parkingEvents[json.optString(TYPE)]?.invoke(json)

    fun isCurrentType(json: JSONObject, type: String): Boolean = json.optString(TYPE) == type

    /**
     * An OBU proxy envelope carries its module as a number under "type"; the CITS messages carry
     * a name there, so those never match.
     */
    fun isOBUType(json: JSONObject, type: Int): Boolean {
        val value = json.opt(TYPE)
        return value is Number && value.toInt() == type
    }

    /**
     * Messages for the event manager: events (they carry "info"), event deletions, errors and
     * parking answers.
     */
    fun isEvent(json: JSONObject): Boolean =
        json.has(TYPE) && (json.has("info") || isCurrentType(json, "ErrorType") || parkingEvents.containsKey(json.optString(TYPE)))

    fun isServerEventSyncListRequest(json: JSONObject): Boolean = isCurrentType(json, EVENT_SYNC_LIST_REQUEST)

    fun isTimestamp(json: JSONObject): Boolean = json.has("timestamp")
}
