/*
 * Routes incoming server JSON by its "type" value. Two tables, built once when the object
 * initialises, map type names to constructors: one for BaseEvent subclasses and one for
 * BaseParkingEvent subclasses. The get functions look the type up and invoke the constructor,
 * returning null on a miss. The is predicates classify a message without parsing it; isEvent also
 * consults the parking table, so a type added there counts as an event too.
 */
package landeto.cits.sdk.core.utils

import landeto.cits.sdk.core.model.response.Accident
import landeto.cits.sdk.core.model.response.AccidentInvestigation
import landeto.cits.sdk.core.model.response.AccidentWithLorry
import landeto.cits.sdk.core.model.response.AnimalsOnTheRoad
import landeto.cits.sdk.core.model.response.AverageSpeedCheck
import landeto.cits.sdk.core.model.response.BridgeClosed
import landeto.cits.sdk.core.model.response.BrokenDownVehicle
import landeto.cits.sdk.core.model.response.CarriagewayClosed
import landeto.cits.sdk.core.model.response.ClearanceWorks
import landeto.cits.sdk.core.model.response.ExpressLaneClosed
import landeto.cits.sdk.core.model.response.ExpressLaneOpen
import landeto.cits.sdk.core.model.response.GhostDriver
import landeto.cits.sdk.core.model.response.ImpactAttenuator
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle
import landeto.cits.sdk.core.model.response.MobileGalbeZo
import landeto.cits.sdk.core.model.response.ObjectsOnTheRoad
import landeto.cits.sdk.core.model.response.PeopleOnTheRoad
import landeto.cits.sdk.core.model.response.PoliceGalbeZo
import landeto.cits.sdk.core.model.response.RoadWorks
import landeto.cits.sdk.core.model.response.SlipperyRoad
import landeto.cits.sdk.core.model.response.SlowMovingMaintenanceVehicle
import landeto.cits.sdk.core.model.response.SlowMovingVehicle
import landeto.cits.sdk.core.model.response.SpeedAdvice
import landeto.cits.sdk.core.model.response.StaticSpeedLimit
import landeto.cits.sdk.core.model.response.StationaryEmergencyVehicle
import landeto.cits.sdk.core.model.response.TrafficCongestion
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
import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdviceResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * Tells the server's messages apart by their "type" and builds the event objects for them.
 */
object ObjectParserHelper {
    /**
     * The key every lookup and predicate here reads.
     */
    private const val TYPE = "type"
    /**
     * Used only by isServerEventSyncListRequest.
     */
    private const val EVENT_SYNC_LIST_REQUEST = "EventSyncListRequest"

    /**
     * The event classes by the "type" they are sent under.
     */
    private val generalEvents: Map<String, (JSONObject) -> BaseEvent> = mapOf(
        Accident.TYPE to ::Accident,
        AccidentInvestigation.TYPE to ::AccidentInvestigation,
        AccidentWithLorry.TYPE to ::AccidentWithLorry,
        AnimalsOnTheRoad.TYPE to ::AnimalsOnTheRoad,
        AverageSpeedCheck.TYPE to ::AverageSpeedCheck,
        BridgeClosed.TYPE to ::BridgeClosed,
        BrokenDownVehicle.TYPE to ::BrokenDownVehicle,
        CarriagewayClosed.TYPE to ::CarriagewayClosed,
        ClearanceWorks.TYPE to ::ClearanceWorks,
        ExpressLaneClosed.TYPE to ::ExpressLaneClosed,
        ExpressLaneOpen.TYPE to ::ExpressLaneOpen,
        GhostDriver.TYPE to ::GhostDriver,
        ImpactAttenuator.TYPE to ::ImpactAttenuator,
        IncomingEmergencyVehicle.TYPE to ::IncomingEmergencyVehicle,
        MobileGalbeZo.TYPE to ::MobileGalbeZo,
        ObjectsOnTheRoad.TYPE to ::ObjectsOnTheRoad,
        PeopleOnTheRoad.TYPE to ::PeopleOnTheRoad,
        PoliceGalbeZo.TYPE to ::PoliceGalbeZo,
        RoadWorks.TYPE to ::RoadWorks,
        SlipperyRoad.TYPE to ::SlipperyRoad,
        SlowMovingMaintenanceVehicle.TYPE to ::SlowMovingMaintenanceVehicle,
        SlowMovingVehicle.TYPE to ::SlowMovingVehicle,
        SpeedAdvice.TYPE to ::SpeedAdvice,
        StaticSpeedLimit.TYPE to ::StaticSpeedLimit,
        StationaryEmergencyVehicle.TYPE to ::StationaryEmergencyVehicle,
        TrafficCongestion.TYPE to ::TrafficCongestion,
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

    /**
     * Keys come from each class's TYPE constant; if two classes shared one, mapOf would silently
     * keep the later pair.
     */
    private val parkingEvents: Map<String, (JSONObject) -> BaseParkingEvent> = mapOf(
        ParkingsNearEvent.TYPE to ::ParkingsNearEvent,
        ParkingsTripAdviceResponse.TYPE to ::ParkingsTripAdviceResponse,
    )

    /**
     * The event for a message of a known event type; null for any other type. A known type with
     * missing parts throws JSONException.
     */
    @Throws(JSONException::class)
    fun getGeneralEvent(json: JSONObject): BaseEvent? = generalEvents[json.optString(TYPE)]?.invoke(json)

    /**
     * Same lookup as getGeneralEvent against the parking table; a missing "type" looks up the
     * empty string.
     */
    @Throws(JSONException::class)
    fun getParkingEvent(json: JSONObject): BaseParkingEvent? = parkingEvents[json.optString(TYPE)]?.invoke(json)

    /**
     * optString turns a non-string "type" into text, so a message with type 3 matches "3"; the
     * comparison is exact and case-sensitive.
     */
    fun isCurrentType(json: JSONObject, type: String): Boolean = json.optString(TYPE) == type

    /**
     * An OBU proxy envelope carries its module as a number under "type"; the CITS messages carry
     * a name there, so those never match.
     */
    fun isOBUType(json: JSONObject, type: Int): Boolean {
        // opt returns the raw value: the string "3" is not a Number and fails, while 3.7 truncates
        // to 3 and matches type 3.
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

    /**
     * Checks only that the key exists, whatever the message's type; a JSON null value still
     * counts, since has() is true for it.
     */
    fun isTimestamp(json: JSONObject): Boolean = json.has("timestamp")
}
