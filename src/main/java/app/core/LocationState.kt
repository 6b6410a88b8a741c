/*
 * Holds process-wide location-sampling state in plain unsynchronized fields. isTrackingReady opens
 * a gate once GPS is on and a random 60–120 second delay since session start has passed, or at
 * once on roads with an 'A' prefix. isValidGpsFix passes fixes only through that gate and then
 * filters them, and buildPayload turns an accepted fix plus road, sign and signal data into
 * short-keyed JSON. reset starts a new session and restarts the delay, so the gate closes again
 * until it elapses.
 */
package app.core

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.cits.matrixsign.MatrixSignManager
import app.eventbus.EventBus
import app.location4.getLastLocation
import app.location4.getPrimaryLocation
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.services.ServiceLocator
import nl.talririx.fmcore.models.enums.VMSSign
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

object LocationState {

    /**
     * Empty until getSessionId or reset creates a UUID.
     */
    var sessionId = ""
    /**
     * Start of the delay window that isTrackingReady measures against.
     */
    var startTimeMillis: Long = System.currentTimeMillis()
    var cachedSpeed: Float = 0f
    var gpsEnabled = false
    var delayElapsed = false
    /**
     * Captured from LocationCache the first time the gate is open, then kept until reset clears
     * it.
     */
    var fallbackLocation: Location? = null
    val isoTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    var lastRandomDelay = -1
    /**
     * -1 means no delay has been drawn yet, so one value is drawn per session and kept until
     * reset.
     */
    var randomDelaySeconds = -1
    var accumulated = 0f
    var limit = -1
    var limitReached = false

    /**
     * Reuses the current id unless it is empty or a new session is asked for.
     */
    fun getSessionId(newSession: Boolean): String {
        if (TextUtils.isEmpty(sessionId) || newSession) {
            sessionId = UUID.randomUUID().toString()
        }
        return sessionId
    }

    /**
     * The 'A' road check runs before the GPS check, so on those roads this returns true even with
     * gpsEnabled false and without capturing fallbackLocation.
     */
    fun isTrackingReady(): Boolean {
        ServiceLocator.getConfigurationManager()

        // Roads with an 'A' prefix are tracked without delay
        if (RoadNameParser.hasRoadPrefix(RoadInfo.currentRoad2, 'A')) {
            return true
        }
        if (!delayElapsed) {
            // abs makes a clock set backwards count as positive elapsed time.
            val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                Math.abs(System.currentTimeMillis() - startTimeMillis)
            )
            // Otherwise wait a random 60 to 120 seconds after the session start
            if (randomDelaySeconds == -1) {
                // nextInt(61) yields 0..60, so the delay is 60..120 seconds; with 75 drawn, the
                // gate opens from 76 elapsed seconds because the check is strictly greater.
                randomDelaySeconds = Random().nextInt(61) + 60
            }
            if (elapsedSeconds > randomDelaySeconds) {
                delayElapsed = true
            }
        }
        val ready = gpsEnabled && delayElapsed
        if (ready && fallbackLocation == null) {
            fallbackLocation = LocationCache.lastLocation
        }
        return ready
    }

    /**
     * A fix passes only with the gate open, a GPS provider, non-zero latitude and longitude, no
     * mock flag, and a timestamp different from lastLocation, which drops repeated fixes.
     */
    fun isValidGpsFix(location: Location?, lastLocation: Location?): Boolean {
        if (!isTrackingReady()) return false

        ServiceLocator.getConfigurationManager()

        if (location == null) return false
        if (LocationManager.GPS_PROVIDER != location.provider || 0.0 == location.latitude || 0.0 == location.longitude) {
            return false
        } else {
            // isMock exists from API 31; older releases read the deprecated isFromMockProvider.
            val isMock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
            return if (isMock) {
                false
            } else lastLocation == null || location.time != lastLocation.time
        }
    }

    fun buildPayload(context: Context, location: Location, include: Boolean): JSONObject {
        val json = JSONObject()
        if (location.hasAccuracy()) json.put("c", Math.round(location.accuracy))
        if (location.hasBearing()) json.put("h", Math.round(location.bearing))
        // Converts m/s to km/h with integer division: 13.9 m/s rounds to 50040, then /1000 gives
        // 50.
        if (location.hasSpeed()) json.put("s", Math.round(location.speed * 60 * 60) / 1000)
        json.put("x", location.longitude)
        json.put("y", location.latitude)
        json.put("t", isoTimeFormat.format(Date(location.time)))
        if (RoadInfo.lastSpeed != 0) json.put("ms", RoadInfo.lastSpeed)
        if (location.hasAltitude()) json.put("a", Math.round(location.altitude))

        if (include) {
            val matrixSignManager = MatrixSignManager.getInstance(context)
            val portal = matrixSignManager.activePortalState.value
            // Each sign becomes a speed number or a symbol, joined with commas; an empty list
            // becomes null, so the matrix key is left out.
            val matrix = portal?.vMSSigns?.map { entry ->
                val sign = entry.value
                when (sign.type) {
                    VMSSign.SPEED_LIMIT -> sign.speed.toString()
                    VMSSign.LANE_OPEN -> "\u2B07"
                    VMSSign.DRIVE_TO_LEFT_LANE -> "\u2199"
                    VMSSign.DRIVE_TO_RIGHT_LANE -> "\u2198"
                    VMSSign.LANE_CLOSED -> "X"
                    VMSSign.RESTRICTION_END -> "\u00D8"
                    VMSSign.DANGER -> "\u26A0"
                    else -> "_"
                }
            }?.joinToString(",") { it }
                ?.ifEmpty { null }
            if (matrix != null) {
                json.put("matrix", matrix)
            }
        }

        val pm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The 0–4 signal level is added only when the platform reports a strength.
        pm.signalStrength?.level?.let { json.put("ss", it) }

        val roadName = RoadInfo.currentRoad2
        if (!TextUtils.isEmpty(roadName)) json.put("w", roadName)

        return json
    }

    fun reset() {
        // Passing true always draws a new UUID.
        sessionId = getSessionId(true)
        startTimeMillis = System.currentTimeMillis()
        cachedSpeed = 0f
        gpsEnabled = false
        delayElapsed = false
        fallbackLocation = null
        lastRandomDelay = -1
        randomDelaySeconds = -1
    }

    /** Every accepted location fix (the bus the FCD collectors take their locations from). */
    fun getLocationStateObservable(): EventBus<Location> = getPrimaryLocation()

    /** The latest fix, for checks made on the geohash cell the driver is in. */
    fun getGeoHashObservable(): EventBus<Location> = getLastLocation()
}
