/*
 * Extension functions on JSONObject sort incoming messages by kind and turn them into event
 * objects. Most predicates hand off to ObjectParserHelper, passing either a literal type name or
 * the type string of an OBUProxyModule entry. A few check the "type", "status", "registered" or
 * "Msg" keys directly, and those map a JSONException to false. The parsers turn any exception into
 * null. No state is shared between calls, and toBase64 serializes a whole message for transport.
 */
package landeto.cits.sdk.core.extensions

import android.util.Base64
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.generalObjects.SlowMovingVehicleEvent
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent
import landeto.cits.sdk.core.utils.ObjectParserHelper
import landeto.cits.sdk.core.utils.ParseHelper
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

/**
 * Any exception, not only a JSON error, is printed and becomes null, so a null result cannot tell
 * a message that is not an event from a broken one.
 */
fun JSONObject.getGeneralEvent(): BaseEvent? {
    try {
        return ObjectParserHelper.getGeneralEvent(this)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * This follows the same null-on-any-exception rule as getGeneralEvent, but uses the parking
 * parser.
 */
fun JSONObject.getParkingEvent(): BaseParkingEvent? {
    try {
        return ObjectParserHelper.getParkingEvent(this)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * A new ParseHelper is created on each call, and any exception it throws becomes null.
 */
fun JSONObject.getSlowMovingVehicleEvent(): SlowMovingVehicleEvent? {
    try {
        return ParseHelper().getSlowMovingVehicleEvent(this)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun JSONObject.isCITSEvent(): Boolean {
    return ObjectParserHelper.isEvent(this)
}

fun JSONObject.isCancelRouteResponse(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "CancelRouteResponse")
}

/**
 * isOBUHelloResponse checks the same CLIENT_UPDATE module type plus a timestamp, so every hello
 * response also passes this check. Test isOBUHelloResponse first if the two must be told apart.
 */
fun JSONObject.isClientUpdateResponse(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.CLIENT_UPDATE.type)
}


fun JSONObject.isConnectionStatusUpdate(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.CONNECTION_STATUS_UPDATE.type)
}

fun JSONObject.isCustomGPSInterval(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "PositionRate")
}

fun JSONObject.isDriverServiceTimesResponse(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.DRIVER_SERVICE_TIMES.type)
}


/**
 * Checks if the message is of the type "ErrorType"
 *
 * @return Returns true if the JSONObject is the correct instance, otherwise returns false
 */
fun JSONObject.isErrorEvent(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "ErrorType")
}

fun JSONObject.isEventDeletion(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "EventDeletion")
}

fun JSONObject.isEventSyncRequest(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "EventSyncListRequest")
}

/**
 * The has() checks short-circuit before getString, so a missing key gives false without throwing.
 * The value of "status" is never inspected.
 */
fun JSONObject.isHealthCheckResponse(): Boolean {
    try {
        return this.has("status") && this.has("type") && this.getString("type") == "HealthCheckResponse"
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false
}

fun JSONObject.isOBUHelloResponse(): Boolean {
    // This calls ObjectParserHelper.isTimestamp, not the isTimestamp extension in this file, so
    // the ParkingsTripAdviceResponse exclusion there does not apply here.
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.CLIENT_UPDATE.type) && ObjectParserHelper.isTimestamp(this)
}

fun JSONObject.isOBUTypeCITS(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.CITS.type)
}

fun JSONObject.isOBUTypeCompany(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.COMPANY.type)
}

fun JSONObject.isOBUTypeEcho(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.ECHO.type)
}

fun JSONObject.isOBUTypeFleetDispatchMessage(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.FLEET_DISPATCH_MESSAGE.type)
}

fun JSONObject.isOBUTypeFleetMetadata(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.FLEET_META.type)
}

fun JSONObject.isOBUTypeGPS(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.GPS.type)
}

fun JSONObject.isOBUTypeJob(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.JOB.type)
}

fun JSONObject.isOBUTypeNavigation(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.NAVIGATION.type)
}

fun JSONObject.isOBUTypeTruckParking(): Boolean {
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.TRUCK_PARKING.type)
}

fun JSONObject.isPingRequest(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "Ping")
}

fun JSONObject.isRegistrationDone(): Boolean {
    try {
        // This is true only for a DeviceRegistrationReply whose "registered" value is true. If
        // getBoolean cannot read that value as a boolean, it throws JSONException, which is
        // printed and mapped to false.
        return this.has("registered") && this.has("type") && this.getString("type") == "DeviceRegistrationReply" && this.getBoolean(
            "registered"
        )
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false
}

fun JSONObject.isRouteStoppedNotification(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "RouteStoppedNotification")
}

fun JSONObject.isSetRouteResponse(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "SetRouteResponse")
}

/**
 * @return Returns true if the JSONObject is of the correct instance
 */
@Throws(JSONException::class)
fun JSONObject.isSlowMovingVehicleEvent(): Boolean {
    // Unlike getSlowMovingVehicleEvent, there is no catch here, so a JSONException from parsing
    // reaches the caller. The whole event is parsed only to test for null, so calling this and
    // then the getter parses the message twice.
    return ParseHelper().getSlowMovingVehicleEvent(this) != null
}

fun JSONObject.isGalbeZoEventResponse(): Boolean {
    // This matches on the SPEED_TRAP_EVENT module type.
    return ObjectParserHelper.isOBUType(this, OBUProxyModule.SPEED_TRAP_EVENT.type)
}

/**
 * @return Returns true if the JSONObject is the correct instance, otherwise returns false
 */
fun JSONObject.isSyncRequest(): Boolean {
    return ObjectParserHelper.isServerEventSyncListRequest(this)
}

/**
 * @return Returns true if the JSONObject has the key "type" and has the value TLC-Priority-Response-Type
 */
fun JSONObject.isTLCPriorityResponse(): Boolean {
    try {
        return (this.has("type") && this.getString("type") == "TLC-Priority-Response-Type")
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false
}

/** Tries to fetch the value of the key "timestamp" in the given JSONObject
 *
 * @return returns true if the given JSONObject has the key "timestamp", else it will return false.
 * A "ParkingsTripAdviceResponse" message always returns false.
 */
fun JSONObject.isTimestamp(): Boolean {
    try {
        // This type is rejected before the timestamp is looked at, so a parking trip advice
        // message with a timestamp still gives false.
        if (this.has("type") && this.getString("type").equals("ParkingsTripAdviceResponse")) {
            return false
        }
        return this.has("timestamp") && this.getString("timestamp") != null
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false
}

fun JSONObject.isTyrePressureMeasurement(): Boolean {
    return ObjectParserHelper.isCurrentType(this, "TyrePressureMeasurement")
}

fun JSONObject.isWelcome(): Boolean {
    try {
        // The key is the capitalised "Msg", not "type", and the match against "welcome" is exact
        // and case-sensitive.
        if (this.has("Msg")) {
            return this.getString("Msg") == "welcome"
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false
}


fun JSONObject.shouldResetCustomGPSInterval(): Boolean {
    // ResetPositionRate is the counterpart of the PositionRate check in isCustomGPSInterval.
    return ObjectParserHelper.isCurrentType(this, "ResetPositionRate")
}

fun JSONObject.toBase64(): String {
    try {
        return this.toString().toByteArray(charset("UTF-8")).let {
            // Base64.DEFAULT breaks the output into lines of 76 characters and ends it with a
            // newline, so a caller that compares or embeds the string must allow for those breaks.
            Base64.encodeToString(
                it,
                Base64.DEFAULT
            )
        }
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        return Base64.encodeToString(null, Base64.DEFAULT)
    }
}
